/*
 * Resets the user's password with an SMS code. The get-code button sends a verify-code request for
 * a valid phone and starts ModifyPwdCountDownTimer. The submit button checks phone, code and
 * password before sending the encrypted password with the code. Replies reach handleEvent, where a
 * cached code-request reply ends the countdown early and a non-cached reset reply clears stored
 * user info and returns to LoadingActivity.
 */
package com.ellerio.sdks.activity;

import android.content.Intent;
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
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.SignUtil;
import com.ellerio.sdks.util.ToastUtils;
import com.ellerio.sdks.util.ValidateUtils;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Counts down 60 s in 1 s ticks; created in initViews and cancelled in onDestroy.
	 */
	private ModifyPwdCountDownTimer countDownTimer;
	
	@ViewInject(R.id.mobile_input)
	EditText mobileInput; // 手机号输入框
	
	@ViewInject(R.id.code_input)
	EditText codeInput; // 验证码输入框
	
	@ViewInject(R.id.password_input)
	EditText passwordInput; // 密码输入框
	
	@ViewInject(R.id.submit_button)
	Button submitButton; // 提交按钮
	
	@ViewInject(R.id.get_code_button)
	TextView getCodeButton; // 发送验证码按钮
	
	@Override
	public void handleEvent(ApiRequest result) {
		switch (result.requestCode) {
			case 2:
				if (result.cache)
				{
					// 请求验证码失败，结束倒计时
					countDownTimer.cancel();
					// cancel does not run onFinish, so it is called directly to restore the button
					// at once.
					countDownTimer.onFinish();
				}
				else
				{
					ToastUtils.showToast(this, getString(R.string.msg_verify_code_sent));
				}
				break;
			case 21:
				if (!result.cache)
				{
					// User info is cleared before LoadingActivity starts with CLEAR_TOP, which
					// drops the activities above it.
					ToastUtils.showToast(this, getString(R.string.msg_suggestion_complete));
					// 已经修改密码，需要重新登录
					PrefsHelper.clearUserInfo(this);
					Intent intent = new Intent(ModifyPasswordActivity.this,LoadingActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_modify_password;
	}

	@Override
	public void initViews() {
		ViewUtils.inject(this);
		String mobile = PrefsHelper.loadString(this, "DB_USER", "USER_MOBILE");
		// A stored mobile number is filled in and locked so the code goes to that number; without
		// one the user types it.
		if (!TextUtils.isEmpty(mobile))
		{
			mobileInput.setText(mobile);
			mobileInput.setEnabled(false);
		} else
		{
			mobileInput.setEnabled(true);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		countDownTimer = new ModifyPwdCountDownTimer(this, 60000, 1000);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.get_code_button:
				String mobile = mobileInput.getText().toString().trim();
				if (ValidateUtils.isValidPhone(mobile)) {
					sendRequest(RequestFactory.sendVerifyCode(this, "", mobile));
					// Cancel then start restarts the full 60 s count even if one is running;
					// neither the request nor the timer starts unless the number passes
					// isValidPhone.
					countDownTimer.cancel();
					countDownTimer.start();
				} else {
					ToastUtils.showToast(getBaseContext(), getString(R.string.msg_wrong_mobile));
				}
				break;
			case R.id.submit_button:
				// 验证手机号的有效性
				String validMobile = mobileInput.getText().toString().trim();
				if (!ValidateUtils.isValidPhone(validMobile)) {
					ToastUtils.showToast(this, getString(R.string.msg_wrong_mobile));
					return;
				}
				// 验证验证码的有效性
				String code = codeInput.getText().toString().trim();
				// The code is only checked for being non-empty.
				if (TextUtils.isEmpty(code))
				{
					ToastUtils.showToast(this, getString(R.string.msg_wrong_verify_code));
					return;
				}
				// 验证密码的有效性
				String password = passwordInput.getText().toString().trim();
				// Example: "12345" has 5 characters and is rejected; "  abc123 " trims to 6 and
				// passes, and the trimmed text is what gets encrypted.
				if (TextUtils.isEmpty(password) || password.length() < 6)
				{
					ToastUtils.showToast(this, getString(R.string.msg_wrong_password_length));
					
				} else
				{
					// 发送重设密码请求
					sendRequest(RequestFactory.resetPassword(this,
							validMobile, SignUtil.encrypt(password), code));
				}
				break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_modify_password, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops further ticks once the activity is gone.
		countDownTimer.cancel();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page start and end use the same name so the analytics agent can pair them.
		MobclickAgent.onPageEnd("ModifyPasswordActivity");
		MobclickAgent.onPause(this); // 友盟统计
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ModifyPasswordActivity");
		MobclickAgent.onResume(this); // 友盟统计
	}
}
