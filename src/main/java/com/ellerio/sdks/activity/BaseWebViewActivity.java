/*
 * Opens the page given by the url extra in a WebView and titles the screen with the title extra;
 * it sends no requests, so handleEvent does nothing.
 */
package com.ellerio.sdks.activity;

import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ellerio.sdks.R;
import com.ellerio.sdks.request.ApiRequest;

// 网页：extras url 与 title
public class BaseWebViewActivity extends BaseActivity {

    @ViewInject(R.id.web_view)
    WebView webView;

    @Override
    public void handleEvent(ApiRequest request) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));
        // Setting a plain WebViewClient keeps links loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
