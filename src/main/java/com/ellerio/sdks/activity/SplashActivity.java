/*
 * Shows the splash image full screen for 2000 ms, then opens LoginActivity and finishes itself, so
 * Back does not return here.
 */
package com.ellerio.sdks.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.ellerio.sdks.R;

// 启动页：显示启动图，然后进入登录
public class SplashActivity extends Activity implements Runnable {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splashImage = new ImageView(this);
        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashImage.setImageResource(R.mipmap.splash_bg);
        setContentView(splashImage);
        handler.postDelayed(this, 2000);
    }

    @Override
    public void run() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending run means leaving the splash early does not still open the login
        // screen.
        handler.removeCallbacks(this);
        super.onDestroy();
    }
}
