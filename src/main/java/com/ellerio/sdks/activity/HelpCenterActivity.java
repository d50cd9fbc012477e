/*
 * Presents help topics as two cards, and each card opens a page in BaseWebViewActivity. A tap
 * builds an intent whose "url" extra is the host string resource plus a fixed page path, and whose
 * "title" extra is a localized label. The home item in the action bar closes the screen.
 * handleEvent is empty, and this screen sends no requests of its own.
 */
package com.ellerio.sdks.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.sdks.R;
import com.ellerio.sdks.request.ApiRequest;

// 帮助中心
public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.card_about)
    CardView aboutCard;
    @ViewInject(R.id.card_rules)
    CardView rulesCard;

    @Override
    public void handleEvent(ApiRequest request) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        aboutCard.setOnClickListener(this);
        rulesCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_about:
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                // The address joins the host resource and the path with no separator added, so the
                // host value is expected to end without a slash.
                intent.putExtra("url", getResources().getString(R.string.host) + "/delivery_h5/about.html");
                intent.putExtra("title", getResources().getString(R.string.about_us));
                startActivity(intent);
                break;
            case R.id.card_rules:
                // This case reuses the intent variable declared in the previous case, because all
                // cases of a switch share one scope.
                intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("url", getResources().getString(R.string.host) + "/delivery_h5/rules.html");
                intent.putExtra("title", getResources().getString(R.string.use_rules));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in initViews arrives as android.R.id.home and simply finishes this
        // activity.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HelpCenterActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HelpCenterActivity");
        MobclickAgent.onPause(this);
    }
}
