/*
 * Signs a user in with a phone number and password, and links to registration and password
 * recovery. onClick checks the input and sends a login request. handleEvent receives the result,
 * stores the user info and the encrypted password in preferences, and then opens MainActivity. The
 * typed password is kept in a field between the tap and the response. The back key routes through
 * LoadingActivity with an exit extra instead of a plain finish.
 */
package com.ellerio.sdks.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.bean.UserInfo;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.SignUtil;
import com.ellerio.sdks.util.ToastUtils;

// 登录
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.input_phone)
    EditText phoneInput;
    @ViewInject(R.id.input_password)
    EditText passwordInput;
    @ViewInject(R.id.button_login)
    Button loginButton;
    @ViewInject(R.id.register)
    TextView registerView;
    @ViewInject(R.id.forgot_pwd)
    TextView forgotPwdView;
    @ViewInject(R.id.logo)
    ImageView logoView;
    
    /**
     * Holds the trimmed password from the most recent login tap. handleEvent reads it when the
     * response arrives, so it must be set before the request is sent.
     */
    private String password;

    @Override
    public void handleEvent(ApiRequest request) {
        // Only a response with request code 0 and a false cache flag completes the login; all
        // others are ignored.
        if (request.requestCode == 0) {
            if (!request.cache) {
                UserInfo bean = (UserInfo) request.extra;
                // If the user object is missing, saving the user info is skipped, but the password
                // is still stored and the app still moves on to MainActivity.
                if (bean != null) {
                    PrefsHelper.saveUserInfo(this, bean);
                }
                PrefsHelper.saveString(this, "DB_USER", "", SignUtil.encrypt(password));
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing here removes the login screen, so pressing back in MainActivity does
                // not return to it.
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);

        // A null push token is not saved, so any token stored earlier stays in place.
        String token = XGPushConfig.getToken(this);
        if (token != null) {
            PrefsHelper.saveString(this, "DB_APP", "APP_TOKEN", token);
        }

        loginButton.setOnClickListener(this);
        forgotPwdView.setOnClickListener(this);
        registerView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.button_login:
                String input = phoneInput.getText().toString().trim();
                // Only emptiness is checked, and the phone is tested first. The phone number gets
                // no format check, and an entry of only spaces counts as empty after trim.
                if (!TextUtils.isEmpty(input)) {
                    password = passwordInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(password)) {
                        sendRequest(RequestFactory.loginWithDialog(this, input, SignUtil.encrypt(password), true));
                    } else {
                        ToastUtils.showToast(this, getString(R.string.error_pwd));
                    }
                } else {
                    ToastUtils.showToast(this, getString(R.string.hint_forget_pwd));
                }
                break;
            case R.id.register:
                intent = new Intent(this, RegisterActivity.class);
                // Shared-element transitions need API 21. The logo, phone field, password field
                // and button are paired with transition names so they animate into the next
                // screen; older versions start the screen without the animation.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(LoginActivity.this,
                            new Pair<View, String>(logoView, "hero"),
                            new Pair<View, String>(phoneInput, "hero"),
                            new Pair<View, String>(passwordInput, ""),
                            new Pair<View, String>(loginButton, "btn_orange"));
                    startActivity(intent, activityOptions.toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.forgot_pwd:
                intent = new Intent(this, FindPwdActivity.class);
                // Uses the same transition setup as the register link, but opens FindPwdActivity.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(LoginActivity.this,
                            new Pair<View, String>(logoView, "hero"),
                            new Pair<View, String>(phoneInput, "hero"),
                            new Pair<View, String>(passwordInput, ""),
                            new Pair<View, String>(loginButton, "btn_orange"));
                    startActivity(intent, activityOptions.toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does more than close this screen. It sends LoadingActivity the exit extra with
        // FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing LoadingActivity in the task are
        // closed. When the extra reaches LoadingActivity's onNewIntent, that method finishes and
        // ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, LoadingActivity.class);
            intent.putExtra("exit", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

}
