/*
 * Displays a single text view while AMapNavi's shared instance runs navigation in its emulator
 * mode, started in onCreate and stopped in onDestroy, so guidance does not go on after the screen
 * is closed.
 */
package com.ellerio.sdks.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.ellerio.sdks.R;

// 步行导航：路线算好后由 NaviListener 打开，导航事件由 NaviListener 播报
public class AmapNaviActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView naviText = new TextView(this);
        naviText.setText(R.string.navigation);
        setContentView(naviText);
        AMapNavi.getInstance(this).startNavi(AMapNavi.EmulatorNaviMode);
    }

    @Override
    protected void onDestroy() {
        AMapNavi.getInstance(this).stopNavi();
        super.onDestroy();
    }
}
