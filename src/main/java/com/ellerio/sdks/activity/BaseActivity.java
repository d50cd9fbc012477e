/*
 * Base for activities that share a request helper and tap-to-hide-keyboard behavior. onCreate sets
 * the subclass layout, creates the ApiClient with this activity as its HelperCallback, then calls
 * initViews. sendRequest passes requests to that client, and onDestroy closes its loading dialog.
 */
package com.ellerio.sdks.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ellerio.sdks.request.ApiClient;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.HelperCallback;
import com.ellerio.sdks.view.LoadingDialog;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity implements HelperCallback {
    /**
     * Created in onCreate, so sendRequest only works after onCreate has run.
     */
    protected ApiClient helper;

    public void sendRequest(ApiRequest req) {
        helper.execute(req);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so its views can be found there.
        setContentView(getLayoutId());

        // The helper is created before initViews so view setup can already send requests.
        helper = new ApiClient(this, this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still showing at destroy is dismissed so its window does not outlive
        // the activity.
        LoadingDialog diglog = helper.getDialog();
        if (diglog != null && diglog.isShowing()) {
            diglog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            /**
             * 点击空白位置 隐藏软键盘
             */
            View currentFocus = this.getCurrentFocus();
            if (null != currentFocus && null != currentFocus.getWindowToken()) {
                // Returns whether the keyboard was actually hidden; a true result consumes the
                // touch.
                return mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }
        return false;
    }
}
