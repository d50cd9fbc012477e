/*
 * Hosts the app's three bottom tabs, swapping a home, order and profile fragment inside
 * R.id.main_content and reshaping the ActionBar for each tab. On creation it checks GPS, injects
 * views, starts a version check through ApiClient, takes a wake lock and subscribes to the shared
 * LocationHelper. ApiClient replies return through handleEvent: a newer version opens the update
 * dialog, and reply code 24 moves to LoadingActivity with an exit flag. Location fixes are
 * uploaded while a mobile number is stored. currentTabIndex and currentFragment are the shared tab
 * state, and onDestroy undoes the dialogs, location listener, wake lock, navigation and speech set
 * up here.
 */
package com.ellerio.sdks.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.sdks.R;
import com.ellerio.sdks.callback.ConfirmCallback;
import com.ellerio.sdks.config.ApiPaths;
import com.ellerio.sdks.entity.bean.AppVersion;
import com.ellerio.sdks.profile.OnFragmentInteractionListener;
import com.ellerio.sdks.profile.HomeFragment;
import com.ellerio.sdks.profile.PagerFragment;
import com.ellerio.sdks.profile.UserInfoFragment;
import com.ellerio.sdks.speech.SpeechHelper;
import com.ellerio.sdks.location.LocationHelper;
import com.ellerio.sdks.location.LocationCallback;
import com.ellerio.sdks.request.ApiClient;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.HelperCallback;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.AppUtil;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.ToastUtils;
import com.ellerio.sdks.view.DialogFactory;

public class MainActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, ConfirmCallback, LocationCallback, OnFragmentInteractionListener, HelperCallback {

    /**
     * The order fragment, held through its IndexSelectListener type; assigned in initFragments.
     */
    IndexSelectListener pageFragment;

    // [主页][订单][我]三大模块

    @ViewInject(R.id.home_tab)
    LinearLayout homeTab; // 主页Tab

    @ViewInject(R.id.order_tab)
    LinearLayout orderTab; // 订单Tab

    @ViewInject(R.id.profile_tab)
    LinearLayout profileTab; // 我的Tab

    @ViewInject(R.id.home_icon)
    ImageView homeIcon; // 主页图标

    @ViewInject(R.id.order_icon)
    ImageView orderIcon; // 订单图标

    @ViewInject(R.id.profile_icon)
    ImageView profileIcon; // 我的图标

    @ViewInject(R.id.home_label)
    TextView homeLabel; // 主页标签

    @ViewInject(R.id.order_label)
    TextView orderLabel; // 订单标签

    @ViewInject(R.id.profile_label)
    TextView profileLabel; // 我的标签

    /**
     * Rebuilt each time an update dialog is built, so it refers only to the bar of the latest
     * dialog.
     */
    ProgressBar progressBar; // 正在下载的提示条

    private HomeFragment homeFragment; // 主页Fragment

    private PagerFragment orderFragment; // 订单Fragment

    private UserInfoFragment profileFragment; // 我的Fragment

    /**
     * Fragment now on screen; switchFragment compares the target against it so that switching to
     * the same fragment does nothing.
     */
    private Fragment currentFragment; // 当前显示的Fragment

    /**
     * 0 home, 1 order, 2 profile; read by getCurrentFragment and checked in onClick. It is not
     * saved, so it is 0 again after the activity is recreated.
     */
    private int currentTabIndex = 0; // 记录当前Tab位置

    private ApiClient apiClient;

    private LocationHelper locationHelper;

    /**
     * Null whenever no lock is held, so acquireWakeLock builds a new lock only when none exists.
     */
    private PowerManager.WakeLock wakeLock = null; // 电源锁

    private AlertDialog gpsDialog; // GPS未开启对话框

    AlertDialog updateDialog; // 版本更新窗口

    ActionBar actionBar;

    /**
     * The four ActionBar tabs shown with the order tab; made on first use and kept, so later
     * visits re-add the same objects.
     */
    private ActionBar.Tab sortMenuFirst, sortMenuSecond, sortMenuThird, sortMenuFourth;

    /**
     * Time of the back press that showed the exit toast; it starts at 0, so the first press only
     * ever shows the toast.
     */
    private long lastBackPressTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before views are injected; it needs only the system location service and this
        // activity as the dialog callback.
        checkGpsEnabled();
        initComponents(); // 初始化组件
        // Always builds fresh fragments; on recreation the branch below swaps in the ones the
        // FragmentManager restored, found by the tags that switchFragment used.
        initFragments(); // 初始化Fragment
        if (savedInstanceState == null) {
            // 初次加载，显示[主页]模块
            currentFragment = homeFragment;
            getFragmentManager().beginTransaction()
                    .add(R.id.main_content, homeFragment, "home").commit();
        } else {
            // 在配置发生改变（比如屏幕旋转等）时恢复之前的状态；未打开过的Tab保留新建的Fragment
            homeFragment = (HomeFragment) getFragmentManager()
                    .findFragmentByTag("home");
            // Home was added on first launch, so it is always found; it is shown because
            // currentTabIndex restarts at 0.
            FragmentTransaction restore = getFragmentManager().beginTransaction().show(homeFragment);
            // Order and profile exist only if they were opened before the recreation; when found,
            // they replace the new instances and are hidden.
            Fragment restoredOrder = getFragmentManager().findFragmentByTag("order");
            if (restoredOrder != null) {
                orderFragment = (PagerFragment) restoredOrder;
                restore.hide(orderFragment);
            }
            // Looks up the same tag that the profile branch of onClick passes to switchFragment.
            Fragment restoredProfile = getFragmentManager().findFragmentByTag("");
            if (restoredProfile != null) {
                profileFragment = (UserInfoFragment) restoredProfile;
                restore.hide(profileFragment);
            }
            restore.commit();
        }
    }

    /**
     * 显示升级对话框
     *
     * @param isForce         是否强制升级
     * @param url             apk链接
     * @param versionContent  版本说明
     */
    private void showUpdateDialog(boolean isForce, final String url, String versionContent) {
        // Builds the dialog from progress_dialog_update; the version text is set only when
        // non-empty, otherwise the layout's own text stays.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View v = LayoutInflater.from(MainActivity.this).inflate(
                R.layout.progress_dialog_update, null);
        progressBar = ((ProgressBar) v.findViewById(R.id.progressBar));
        TextView tv = (TextView) v.findViewById(R.id.versionContent);
        if (!TextUtils.isEmpty(versionContent)) {
            tv.setText(versionContent);
        }
        builder.setView(v);
        builder.setMessage("");
        builder.setPositiveButton("", null);
        // With no negative button, a forced update cannot be declined.
        if (!isForce) {
            builder.setNegativeButton("", null);
        }
        updateDialog = builder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        // Consuming every key, back included, together with no outside-touch cancel, leaves the
        // buttons as the only way out; for a forced update only the download button remains.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        updateDialog.show();
        // Buttons exist only after show(), so listeners are set afterwards; replacing the default
        // click handling keeps the dialog open during the download, and disabling the button stops
        // a second download.
        updateDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                        downloadApk(url);
                    }
                });
        if (!isForce) {
            updateDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 下载新版本安装包
     *
     * @param url apk链接
     */
    void downloadApk(String url) {
        // Saves to the fixed name sdks.apk in ApiPaths.downloadDir with both boolean options off;
        // progress and result go to ApkDownloadCallback.
        HttpUtils httpHandler = new HttpUtils();
        httpHandler.download(url, ApiPaths.downloadDir + "sdks.apk", false, false,
                new ApkDownloadCallback(this));
    }

    /**
     * 声明电源锁
     */
    private void acquireWakeLock() {
        // Creates and acquires a lock only when none is held; called once from initComponents.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off;
            // ON_AFTER_RELEASE affects the screen timeout on release. The class name serves as the
            // lock tag.
            wakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK,
                    this.getClass().getCanonicalName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 释放电源锁
     */
    private void releaseWakeLock() {
        // Releasing only a held lock avoids the exception release throws otherwise; clearing the
        // field lets acquireWakeLock build a new lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        homeFragment = HomeFragment.newInstance(null, null);
        orderFragment = PagerFragment.newInstance(null, null);
        // The activity listens to the order fragment's pager so onPageSelected can mirror pages
        // onto the ActionBar tabs.
        orderFragment.setPageChangeListener(this);
        pageFragment = orderFragment;
        profileFragment = UserInfoFragment.newInstance(null, null);
    }

    /**
     * 初始化Activity组件
     */
    private void initComponents() {
        // Injection must come first, because it fills the tab views used below.
        ViewUtils.inject(this); // 初始化View
        apiClient = new ApiClient(this, this);
        // The reply comes back through handleEvent, since this activity is passed as the client's
        // HelperCallback.
        apiClient.execute(RequestFactory.checkAppVersion(MainActivity.this));
        acquireWakeLock();
        locationHelper = LocationHelper.getInstance(getApplicationContext());
        locationHelper.setListener(this);
        homeTab.setOnClickListener(this);
        orderTab.setOnClickListener(this);
        profileTab.setOnClickListener(this);
        actionBar = getSupportActionBar(); // 初始化ActionBar
    }

    /**
     * GPS未开启时提示用户打开
     */
    private void checkGpsEnabled() {
        try {
            // Any exception from the location service, such as a missing permission, ends in the
            // toast below.
            if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Built once and reused; its confirm and cancel come back to onConfirm and
                // onCancel.
                if (gpsDialog == null) {
                    gpsDialog = DialogFactory.buildConfirmDialog(this, "", this);
                }
                gpsDialog.show();
            }
        } catch (Exception e) {
            ToastUtils.showToast(this, "没有定位权限");
        }
    }

    public Fragment getCurrentFragment() {
        Fragment currentFragment = null;
        // Any index other than 0 to 2 yields null.
        switch (currentTabIndex) {
            case 0:
                currentFragment = homeFragment;
                break;
            case 1:
                currentFragment = orderFragment;
                break;
            case 2:
                currentFragment = profileFragment;
                break;
        }
        return currentFragment;
    }

    /**
     * 切换Fragment
     *
     * @param from 当前Fragment
     * @param to   目标Fragment
     * @param tag  目标Fragment的标签
     */
    public void switchFragment(Fragment from, Fragment to, String tag) {
        // A fragment is added with its tag the first time it is shown and only shown after that;
        // the tag is what onCreate looks up after recreation.
        if (currentFragment != to) {
            currentFragment = to;
            // 显示新页面
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                ft.hide(from).add(R.id.main_content, to, tag).commit();
            } else {
                ft.hide(from).show(to).commit();
            }
        }
    }

    private void sendUpdateBroadcast() {
        // Implicit broadcast with action UPDATE_ACTION, sent on each pager page change.
        sendBroadcast(new Intent("UPDATE_ACTION"));
    }

    /**
     * 处理双击返回，准备退出
     */
    public void handleBackPress() {
        // Example: with the last press at 0, a press at 10000 ms shows the toast and stores 10000.
        // A press at 11500 is 1500 ms later, not over 2000, so the session request goes out
        // instead. A gap of exactly 2000 ms also counts as the second press.
        long currentBackPressTime = System.currentTimeMillis();
        // 判断是否在2秒中内再次按了返回键
        if (currentBackPressTime - lastBackPressTime > 2000) {
            // 两次按返回按键时间超过2秒
            ToastUtils.showToast(MainActivity.this, getString(R.string.exit_app_confirm_message));
            lastBackPressTime = currentBackPressTime;
        } else {
            // 两次按返回按键时间在2秒内
            apiClient.execute(RequestFactory.refreshSession(MainActivity.this, ""));
        }
    }

    @Override
    public void handleEvent(ApiRequest result) {
        switch (result.requestCode) {
            case 9:
                if (result.cache) {
                }
                break;
            case 24:
                if (result.cache) {
                }
                // 退出应用
                Intent intent = new Intent(MainActivity.this,
                        LoadingActivity.class);
                // CLEAR_TOP drops activities above LoadingActivity, exit=true is passed to it, and
                // this activity finishes itself as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("exit", true);
                startActivity(intent);
                finish();
                break;
            case 27:
                // 检查版本更新
                if (!result.cache) {
                    AppVersion appVersion = (AppVersion) result.extra;
                    if (appVersion != null) {
                        String versionName = appVersion.getVersion();
                        String url = appVersion.getUrl();
                        String content = appVersion.getContent();
                        boolean isForce = appVersion.isForce();
                        // No dialog when either the version or the download link is missing.
                        if (TextUtils.isEmpty(versionName)
                                || TextUtils.isEmpty(url))
                            return;
                        int versionCode = AppUtil
                                .getVersionCode(MainActivity.this);
                        // The version string is parsed as a float and truncated: "3.7" becomes 3
                        // and is compared with the installed versionCode, so the dialog shows only
                        // when the whole-number part is greater. A non-numeric string makes
                        // parseFloat throw.
                        int newVersion = (int) Float.parseFloat(versionName);
                        if (newVersion > versionCode) {
                            showUpdateDialog(isForce, url, content);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onLocationResult(AMapLocation result) {
        // Position is uploaded only while a mobile number is stored under DB_USER.
        if (!TextUtils.isEmpty(PrefsHelper.loadString(MainActivity.this,
                "DB_USER", "USER_MOBILE"))) {
            apiClient.execute(RequestFactory.updateLocation(MainActivity.this,
                    result.getLongitude(), result.getLatitude()));
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        try {
            // Opens the system location settings; the catch covers a device with no activity for
            // that intent.
            startActivity(new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            ToastUtils.showToast(this, "该手机不支持GPS定位");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 切换到[主页]模块
            case R.id.home_tab:
                // Each branch runs only when leaving another tab, so tapping the current tab does
                // nothing.
                if (currentTabIndex != 0) {
                    homeIcon.setImageResource(R.drawable.o2o_tab_home_selected);
                    orderIcon
                            .setImageResource(R.drawable.o2o_tab_order_unselected);
                    profileIcon.setImageResource(R.drawable.o2o_tab_profile_unselected);
                    homeLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_selected));
                    orderLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_unselected));
                    profileLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_unselected));
                    actionBar.removeAllTabs();
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                    // switchFragment runs before the index changes, so getCurrentFragment still
                    // returns the fragment being left, and that fragment is hidden.
                    switchFragment(getCurrentFragment(), homeFragment, "home");
                    currentTabIndex = 0;
                }
                break;
            // 切换到[订单]模块
            case R.id.order_tab:
                if (currentTabIndex != 1) {
                    homeIcon.setImageResource(R.drawable.o2o_tab_home_unselected);
                    orderIcon
                            .setImageResource(R.drawable.o2o_tab_order_selected);
                    profileIcon.setImageResource(R.drawable.o2o_tab_profile_unselected);
                    homeLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_unselected));
                    orderLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_selected));
                    profileLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_unselected));
                    // Tabs mode shows the order sort tabs; home and profile remove them and go
                    // back to standard mode, so they are re-added on each visit here.
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
                    // Each tab and its listener are made once and kept, because removeAllTabs only
                    // detaches them.
                    if (sortMenuFirst == null) {
                        sortMenuFirst = actionBar.newTab().setText("");
                        sortMenuFirst.setTabListener(new FirstTabListener(this));
                    }
                    actionBar.addTab(sortMenuFirst);
                    if (sortMenuSecond == null) {
                        sortMenuSecond = actionBar.newTab().setText("");
                        sortMenuSecond.setTabListener(new SecondTabListener(this));
                    }
                    actionBar.addTab(sortMenuSecond);
                    if (sortMenuThird == null) {
                        sortMenuThird = actionBar.newTab().setText("");
                        sortMenuThird.setTabListener(new ThirdTabListener(this));
                    }
                    actionBar.addTab(sortMenuThird);
                    if (sortMenuFourth == null) {
                        sortMenuFourth = actionBar.newTab().setText("");
                        sortMenuFourth.setTabListener(new FourthTabListener(this));
                    }
                    actionBar.addTab(sortMenuFourth);
                    switchFragment(getCurrentFragment(), orderFragment, "order");
                    currentTabIndex = 1;
                }
                break;
            // 切换到[我的]模块
            case R.id.profile_tab:
                if (currentTabIndex != 2) {
                    homeIcon.setImageResource(R.drawable.o2o_tab_home_unselected);
                    orderIcon
                            .setImageResource(R.drawable.o2o_tab_order_unselected);
                    profileIcon.setImageResource(R.drawable.o2o_tab_profile_selected);
                    homeLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_unselected));
                    orderLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_unselected));
                    profileLabel.setTextColor(getResources().getColor(
                            R.color.order_tab_textcolor_selected));
                    actionBar.removeAllTabs();
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                    switchFragment(getCurrentFragment(), profileFragment, "");
                    currentTabIndex = 2;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing open dialogs keeps their windows from outliving the activity.
        if (gpsDialog != null && gpsDialog.isShowing()) gpsDialog.dismiss();
        if (updateDialog != null && updateDialog.isShowing()) updateDialog.dismiss();
        locationHelper.setListener(locationHelper); // 不再让定位单例回调已销毁的Activity
        // Releases the lock taken in initComponents.
        releaseWakeLock();
        AMapNavi.getInstance(this).destroy(); // 销毁高德导航
        // Stops speech before releasing the shared helper.
        SpeechHelper.getInstance(this).stop();
        SpeechHelper.getInstance(this).release();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here; the activity never finishes on back alone.
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(MainActivity.this); // 友盟统计
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent when this activity is reused.
        setIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float x, int y) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 3 of the order pager select the matching ActionBar tab; any other position
        // selects none but still broadcasts.
        switch (position) {
            case 0:
                sortMenuFirst.select();
                break;
            case 1:
                sortMenuSecond.select();
                break;
            case 2:
                sortMenuThird.select();
                break;
            case 3:
                sortMenuFourth.select();
                break;
        }
        sendUpdateBroadcast();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity.this); // 友盟统计
    }

}
