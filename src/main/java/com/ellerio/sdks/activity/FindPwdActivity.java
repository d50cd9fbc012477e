/*
 * Resets a forgotten password by phone: the user first asks for a verification code, then submits
 * the phone, the code and a new password. onClick checks the inputs and sends requests built by
 * RequestFactory, and handleEvent receives their results. A single FindPwdCountDownTimer, created
 * in initViews, paces the send-code control. onDestroy cancels that timer when the screen goes
 * away.
 */
package com.ellerio.sdks.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.sdks.R;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.SignUtil;
import com.ellerio.sdks.util.ToastUtils;
import com.ellerio.sdks.util.ValidateUtils;

// 忘记密码
public class FindPwdActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.input_phone)
    EditText mobileInput;
    @ViewInject(R.id.input_code)
    EditText codeInput;
    @ViewInject(R.id.input_password)
    EditText passwordInput;
    @ViewInject(R.id.button_confirm)
    Button submitButton;
    @ViewInject(R.id.send_code)
    TextView getCodeButton;

    /**
     * This timer is created once in initViews and reused afterwards. Each valid send-code tap, and
     * each code response with the cache flag set, cancels it first.
     */
    private FindPwdCountDownTimer codeTimer;

    @Override
    public void handleEvent(ApiRequest request) {
        switch (request.requestCode) {
            case 4:
                if (!request.cache) {
                    ToastUtils.showToast(this, getString(R.string.retrieve_success));
                    finish();
                }
                break;
            case 2:
                // A code response with the cache flag set cancels the countdown and calls its
                // onFinish directly, which ends it early. A response without the flag only
                // confirms by toast that the code was sent.
                if (request.cache) {
                    codeTimer.cancel();
                    codeTimer.onFinish();
                } else {
                    ToastUtils.showToast(this, getString(R.string.code_sent));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);

        codeTimer = new FindPwdCountDownTimer(this, 60 * 1000, 1000);

        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String input;
        switch (v.getId()) {
            case R.id.send_code:
                input = mobileInput.getText().toString().trim();
                if (ValidateUtils.isValidPhone(input)) {
                    sendRequest(RequestFactory.sendVerifyCode(this, "", input));
                    // The code request goes out first. Calling cancel and then start makes every
                    // valid tap begin the countdown again from the start.
                    codeTimer.cancel();
                    codeTimer.start();
                } else {
                    ToastUtils.showToast(getBaseContext(), getString(R.string.wrong_phone));
                }
                break;
            case R.id.button_confirm:
                input = mobileInput.getText().toString().trim();
                // The checks run in this order: phone, then code, then password. Only the first
                // check that fails shows its toast, and the request is sent only when all three
                // pass.
                if (ValidateUtils.isValidPhone(input)) {
                    String code = codeInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        String password = passwordInput.getText().toString().trim();
                        // The trimmed password needs at least six characters. For example, "abc12"
                        // (5) shows the password error, while "abc123" (6) is encrypted with
                        // SignUtil and sent.
                        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                            sendRequest(RequestFactory.findPassword(this, input, SignUtil.encrypt(password), code));
                        } else {
                            ToastUtils.showToast(this, getString(R.string.error_pwd));
                        }
                    } else {
                        ToastUtils.showToast(this, getString(R.string.wrong_code));
                    }
                } else {
                    ToastUtils.showToast(this, getString(R.string.wrong_phone));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_find_pwd, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindPwdActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a countdown started by a send-code tap from running on after the
        // screen has been destroyed.
        codeTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindPwdActivity");
        MobclickAgent.onPause(this);
    }

}
