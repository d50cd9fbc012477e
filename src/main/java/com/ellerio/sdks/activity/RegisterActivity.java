/*
 * Reuses FindPwdActivity's layout and inputs but turns the confirm button into a registration
 * submit. Clicks on other views and replies other than code 1 are passed to the parent unchanged,
 * so the parent keeps handling them as before.
 */
package com.ellerio.sdks.activity;

import android.text.TextUtils;
import android.view.View;

import com.ellerio.sdks.R;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.SignUtil;
import com.ellerio.sdks.util.ToastUtils;
import com.ellerio.sdks.util.ValidateUtils;

// 注册：与找回密码同样的输入，提交的是注册请求
public class RegisterActivity extends FindPwdActivity {

    @Override
    public void handleEvent(ApiRequest request) {
        if (request.requestCode == 1) {
            if (!request.cache) {
                ToastUtils.showToast(this, getString(R.string.registerOk));
                finish();
            }
        } else {
            super.handleEvent(request);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.button_confirm) {
            super.onClick(v);
            return;
        }
        String mobile = mobileInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Checks run in the order phone, code, password, so only the first problem is shown; the
        // password needs at least 6 characters after trimming, so 12345 fails and 123456 passes.
        if (!ValidateUtils.isValidPhone(mobile)) {
            ToastUtils.showToast(this, getString(R.string.wrong_phone));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, getString(R.string.wrong_code));
        } else if (password.length() < 6) {
            ToastUtils.showToast(this, getString(R.string.error_pwd));
        } else {
            // The password goes through SignUtil.encrypt before sending; mobile and code are sent
            // as typed.
            sendRequest(RequestFactory.register(this, mobile, SignUtil.encrypt(password), code));
        }
    }
}
