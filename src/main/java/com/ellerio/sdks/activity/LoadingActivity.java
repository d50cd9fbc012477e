/*
 * Starts the app. A launch that is the task root initializes speech, location, push and analytics,
 * holds a partial wake lock, and forwards to SplashActivity. Any other launch finishes at once and
 * skips all of this. A later intent delivered through onNewIntent either ends the process, when it
 * carries the exit extra, or forwards to the splash again. onDestroy stops location and releases
 * the wake lock.
 */
package com.ellerio.sdks.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.iflytek.cloud.SpeechUtility;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.sdks.R;
import com.ellerio.sdks.location.LocationHelper;
import com.ellerio.sdks.util.AppUtil;
import com.ellerio.sdks.util.PrefsHelper;

public class LoadingActivity extends Activity {
	private final String tag = LoadingActivity.class.getSimpleName();
	private PowerManager.WakeLock wakeLock = null;
	
	/**
	 * 推送服务注册
	 */
	private void initPush() {
		Context context = getApplicationContext();
		XGPushManager.registerPush(context);
		context.startService(new Intent(context, XGPushService.class));
		// Registration always happens first. A stored opt-out flag then reverses it, so a user who
		// turned messages off ends up unregistered.
		if (PrefsHelper.loadBoolean(this, "DB_USER", "USER_NOT_MESSAGE")) {
			XGPushManager.unregisterPush(context);
		}
	}
	
	/**
	 * 统计分析
	 */
	private void initAnalytics() {
		MobclickAgent.setDebugMode(false);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
	}
	
	/**
	 * 跳转到启动页面
	 */
	private void gotoSplash() {
		Intent intent = new Intent();
		int appVersion = AppUtil.getVersionCode(this);
		int version = PrefsHelper.loadInt(this, "DB_APP", "APP_VERSION_CODE");
		// A higher version code wipes the saved user data and records the new code. For example, a
		// stored 3 and an installed 4 clears the data and saves 4; the next launch compares 4 with
		// 4 and leaves the data alone.
		if (appVersion > version) {
			// 版本更新后，清除之前的数据
			PrefsHelper.clearUserInfo(this);
			PrefsHelper.saveInt(this, "DB_APP", "APP_VERSION_CODE", appVersion);
		}
		intent.setClass(this, SplashActivity.class);
		startActivity(intent);
	}

	// 保持CPU运行
	private void acquireWakeLock() {
		// The null check makes repeated calls acquire at most one lock.
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
			if (null != wakeLock) {
				wakeLock.acquire();
			}
		}
	}

	// 释放唤醒锁
	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launch into a task that already exists finishes immediately, so initialization and the
		// wake lock happen only in the root instance.
		if (!isTaskRoot()) {
			finish();
		} else {
			SpeechUtility.createUtility(LoadingActivity.this, "appid=" + getResources().getString(R.string.app_id));
			acquireWakeLock();
			LocationHelper.getInstance(getApplicationContext()).startLocating();
			initPush();
			initAnalytics();
			gotoSplash();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 只有启动了定位（并持有唤醒锁）的根实例才停止定位
		if (wakeLock != null)
			LocationHelper.getInstance(LoadingActivity.this).stopLocating();
		releaseWakeLock();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// LoginActivity sends this extra when back is pressed. A value of true finishes this
		// activity and ends the process; anything else repeats the splash navigation.
		boolean isExit = intent.getBooleanExtra("exit", false);
		if (isExit) {
			finish();
			System.exit(0);
		} else {
			gotoSplash();
		}
	}

    @Override
    public void onResume() {
        super.onResume();
		MobclickAgent.onPageStart("LoadingActivity");
		MobclickAgent.onResume(this);
	}

    @Override
    public void onPause() {
        super.onPause();
		MobclickAgent.onPageEnd("LoadingActivity");
		MobclickAgent.onPause(this);
	}

}
