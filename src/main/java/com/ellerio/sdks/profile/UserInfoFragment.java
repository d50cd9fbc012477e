/*
 * Runs the user's profile screen: avatar change, notification switch, links to other screens, and
 * logout. onCreate builds the image-loader configuration and an ApiClient whose results return
 * through handleEvent. onCreateView injects the views, registers a receiver for
 * "UPDATE_USER_INFO", wires the click listeners and requests the user info, which bindUserInfo
 * then shows. The avatar flow goes from the picker dialog to the gallery or camera, then to the
 * system crop screen, then to upload, chained through onActivityResult request codes 1, 2 and 3.
 * Logout goes through a confirm dialog whose confirm callback is onConfirm.
 */
package com.ellerio.sdks.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.android.tpush.XGPushManager;
import com.ellerio.sdks.R;
import com.ellerio.sdks.activity.AccountCenterActivity;
import com.ellerio.sdks.activity.CertificateActivity;
import com.ellerio.sdks.activity.FeedbackActivity;
import com.ellerio.sdks.activity.HelpCenterActivity;
import com.ellerio.sdks.activity.LoadingActivity;
import com.ellerio.sdks.activity.MessageCenterActivity;
import com.ellerio.sdks.activity.ModifyPasswordActivity;
import com.ellerio.sdks.activity.TrainingDetailsActivity;
import com.ellerio.sdks.entity.bean.UserInfo;
import com.ellerio.sdks.callback.ConfirmCallback;
import com.ellerio.sdks.request.ApiClient;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.HelperCallback;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.ImageStorage;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.util.ToastUtils;
import com.ellerio.sdks.view.BottomMenuDialog;
import com.ellerio.sdks.view.DialogFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 个人中心
 */
public class UserInfoFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ConfirmCallback, HelperCallback {

    @ViewInject(R.id.header_image_layout)
    RelativeLayout avatarLayout;
    @ViewInject(R.id.msg_layout)
    LinearLayout messageLayout;
    @ViewInject(R.id.modify_pwd_layout)
    LinearLayout passwordLayout;
    @ViewInject(R.id.suggest_layout)
    LinearLayout feedbackLayout;
    @ViewInject(R.id.help_center_layout)
    LinearLayout helpLayout;
    @ViewInject(R.id.logout_layout)
    LinearLayout logoutLayout;
    @ViewInject(R.id.company_layout)
    LinearLayout escortLayout;

    @ViewInject(R.id.company_text)
    TextView escortNameText;
    @ViewInject(R.id.header_image)
    CircleImageView avatarImage;
    @ViewInject(R.id.phone_number)
    TextView mobileText;
    @ViewInject(R.id.certification_text)
    TextView trainingText;
    @ViewInject(R.id.msg_switch)
    SwitchCompat messageSwitch;
    @ViewInject(R.id.default_header_image)
    ImageView defaultAvatarIcon;

    /**
     * Built on the first logout tap and reused after that; onCancel hides it and onDestroy
     * dismisses it.
     */
    private android.support.v7.app.AlertDialog dialogsLogout;
    /**
     * The last cropped avatar, kept so that onDestroy can recycle it.
     */
    private Bitmap avatarBtm;
    /**
     * The Base64 form of avatarBtm, sent as the avatar argument of the upload request.
     */
    private String avatarData;
    /**
     * Set by bindUserInfo and read in onClick to decide which screen the certification text opens.
     */
    private int userState;

    /**
     * Non-null once registered; registerUpdateReceiver uses it to skip registering again when the
     * view is recreated.
     */
    private UserInfoUpdateReceiver updateReceiver;
    /**
     * Created on first use with this fragment passed in; onClick handles its share_cancel,
     * share_photo and share_camera ids.
     */
    private BottomMenuDialog avatarPickerDialog;
    private ImageLoaderConfiguration imageLoaderConfig;
    /**
     * Executes requests built by RequestFactory, and each result arrives in handleEvent tagged
     * with a request code.
     */
    private ApiClient presenter;

    private String param1Value;
    private String param2Value;

    public UserInfoFragment() {
    }

    public static UserInfoFragment newInstance(String param1, String param2) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * handleEvent takes request code 3 as the user-info result and binds it.
     */
    final void loadUserInfo() {
        presenter.execute(RequestFactory.getUserInfo(getActivity()));
    }

    /**
     * The avatar shows through ImageLoader when the URL is non-empty, otherwise the default icon
     * shows. An empty mobile leaves the earlier text. The state decides whether the certification
     * text is tappable, and the escort row shows only when a name is present.
     */
    private void bindUserInfo(UserInfo u) {
        String avatarUrl = u.getFace();
        if (!TextUtils.isEmpty(avatarUrl)) {
            defaultAvatarIcon.setVisibility(View.GONE);
            // The loader is initialised with the configuration from onCreate just before each
            // display.
            ImageLoader.getInstance().init(imageLoaderConfig);
            ImageLoader.getInstance().displayImage(avatarUrl, avatarImage);
        } else {
            defaultAvatarIcon.setVisibility(View.VISIBLE);
        }
        String phoneStr = u.getMobile();
        if (!TextUtils.isEmpty(phoneStr)) {
            mobileText.setText(phoneStr);
        }
        userState = u.getState();
        // States 0, 2, 3 and 4 make the certification text tappable, and -1 and 1 remove the
        // listener. Any other value keeps the previous text and listener.
        switch (userState) {
            case -1:
                trainingText.setText("");
                trainingText.setOnClickListener(null);
                break;
            case 0:
                trainingText.setText("");
                trainingText.setOnClickListener(this);
                break;
            case 1:
                trainingText.setText("");
                trainingText.setOnClickListener(null);
                break;
            case 2:
                trainingText.setText("");
                trainingText.setOnClickListener(this);
                break;
            case 3:
                trainingText.setText("");
                trainingText.setOnClickListener(this);
                break;
            case 4:
                trainingText.setText("");
                trainingText.setOnClickListener(this);
                break;
        }
        String companyStr = u.getEscortName();
        if (!TextUtils.isEmpty(companyStr)) {
            escortLayout.setVisibility(View.VISIBLE);
            escortNameText.setText(companyStr);
        } else {
            escortLayout.setVisibility(View.GONE);
        }
    }

    private void registerUpdateReceiver() {
        if (updateReceiver != null) {
            return; // 保留的Fragment只在Application上注册一次
        }
        updateReceiver = new UserInfoUpdateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_USER_INFO");
        // onDestroy unregisters this receiver from the same application context.
        getActivity().getApplicationContext().registerReceiver(updateReceiver, filter);
    }

    /**
     * Asks the system crop activity for a square 240 by 240 crop returned as bitmap data in the
     * extras; the result comes back in onActivityResult as request code 3.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @Override
    public void handleEvent(ApiRequest responseObj) {
        // Request code 3 binds and saves user info, 23 shows a general error toast, and 24
        // restarts at LoadingActivity.
        switch (responseObj.requestCode) {
            case 3:
                // Results flagged as cache are skipped, so only a non-cached result updates the
                // views and stored profile.
                if (!responseObj.cache) {
                    UserInfo u = (UserInfo) responseObj.extra;
                    if (u != null) {
                        bindUserInfo(u);
                        // The activity can be gone by the time the response arrives; the views are
                        // still bound, but saving to preferences is skipped.
                        if (getActivity() != null) {
                            PrefsHelper.saveUserInfo(getActivity(), u);
                        }
                    }
                }
                break;
            case 23:
                // The toast appears only when the cache flag is set.
                if (responseObj.cache) {
                    ToastUtils.showToast(getActivity(),
                            getString(R.string.messages_error_common));
                }
                break;
            case 24:
                if (responseObj.cache) {

                }
                // This runs whatever the cache flag is. CLEAR_TOP clears any activities above an
                // existing LoadingActivity, and the host activity is finished.
                Intent intent = new Intent(getActivity(),
                        LoadingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onConfirm() {
        // This is the confirm path of the logout dialog. It sends a session refresh with an empty
        // value and clears the stored user info; any navigation is left to the response handler.
        presenter.execute(RequestFactory.refreshSession(getActivity(), ""));
        PrefsHelper.clearUserInfo(getActivity());
    }

    @Override
    public void onCancel() {
        dialogsLogout.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 (gallery pick) and 2 (camera capture) both lead to cropImage. Code 3 is the crop
        // result, which is shown and uploaded.
        switch (requestCode) {
            case 1:
                // A cancelled pick or missing data is ignored silently, and only a result with no
                // URI shows the toast.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Uri imgUri = data.getData();
                    if (imgUri != null) {
                        cropImage(imgUri);
                    } else {
                        ToastUtils.showToast(getActivity(), "图片路径不正确");
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The capture result carries no URI, so the file named in the camera intent in
                    // onClick is cropped; both places must use the same ks_head.jpg path.
                    cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ks_head.jpg")));
                }
                break;
            case 3:
                // A cancelled crop with null data does nothing.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        ToastUtils.showToast(getActivity(), "图片路径不正确");
                        return;
                    }
                    avatarBtm = extras.getParcelable("data");
                    if (avatarBtm != null) {
                        avatarImage.setImageBitmap(avatarBtm);
                        defaultAvatarIcon.setVisibility(View.GONE);
                        // The bitmap is Base64-encoded and uploaded as the avatar field, with the
                        // other fields sent as empty strings or null.
                        avatarData = ImageStorage.bitmapToBase64(avatarBtm);
                        presenter.execute(RequestFactory.submitDriverAuth(getActivity(),
                                "", "", "", avatarData, null, null, null, null));
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches set the same empty label.
        if (isChecked) {
            messageSwitch.setText("");
        } else {
            messageSwitch.setText("");
        }

        // USER_NOT_MESSAGE is stored as the inverse of the switch, and push is registered or
        // unregistered on the application context to match.
        if (isChecked) {
            PrefsHelper.saveBoolean(getActivity(), "DB_USER", "USER_NOT_MESSAGE", false);
            XGPushManager.registerPush(getActivity().getApplicationContext());
        } else {
            PrefsHelper.saveBoolean(getActivity(), "DB_USER", "USER_NOT_MESSAGE", true);
            XGPushManager.unregisterPush(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_image_layout:
                Intent acctIntent = new Intent(getActivity(), AccountCenterActivity.class);
                startActivity(acctIntent);
                break;
            case R.id.msg_layout:
                Intent msgIntent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(msgIntent);
                break;
            case R.id.modify_pwd_layout:
                Intent modifyPwdIntent = new Intent(getActivity(), ModifyPasswordActivity.class);
                startActivity(modifyPwdIntent);
                break;
            case R.id.suggest_layout:
                Intent suggestIntent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(suggestIntent);
                break;
            case R.id.help_center_layout:
                Intent helpIntent = new Intent(getActivity(), HelpCenterActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.certification_text:
                Intent intent = new Intent();
                // States 0 and 4 open CertificateActivity. Any other state opens
                // TrainingDetailsActivity, with istraining true only for state 3.
                if (0 == userState
                        || 4 == userState) {
                    intent.setClass(getActivity(), CertificateActivity.class);
                } else {
                    intent.setClass(getActivity(), TrainingDetailsActivity.class);
                    if (3 == userState) {
                        intent.putExtra("istraining", true);
                    } else {
                        intent.putExtra("istraining", false);
                    }
                }
                startActivity(intent);
                break;
            case R.id.logout_layout:
                // The dialog is built once and reused on later taps.
                if (dialogsLogout == null) {
                    dialogsLogout = DialogFactory.buildConfirmDialog(getActivity(),
                            getString(R.string.logout_prompt), this);
                }
                dialogsLogout.show();
                break;
            case R.id.header_image:
                if (avatarPickerDialog == null) {
                    avatarPickerDialog = new BottomMenuDialog(getActivity(),
                            R.style.InvoiceLookupDialogTheme, this);
                }
                avatarPickerDialog.show();
                break;
            // These three ids come from the avatar picker dialog, so they need avatarPickerDialog
            // to exist from an earlier header_image tap.
            case R.id.share_cancel:
                avatarPickerDialog.dismiss();
                break;
            case R.id.share_photo:
                Intent albumIntent = new Intent("android.intent.action.PICK", null);
                albumIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The result returns as request code 1, and onActivityResult passes the picked URI
                // to cropImage.
                startActivityForResult(albumIntent, 1);
                avatarPickerDialog.dismiss();
                break;
            case R.id.share_camera:
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The photo is written to ks_head.jpg in external storage, and onActivityResult
                // reads the same path for request code 2.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "ks_head.jpg")));
                startActivityForResult(cameraIntent, 2);
                avatarPickerDialog.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so this setup runs once while onCreateView may run many times.
        setRetainInstance(true);
        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
        // The memory cache is an LRU of 2 * 1024 * 1024 = 2,097,152 bytes. The disk cache allows
        // 50 * 1024 * 1024 bytes and 100 files, named by hash code. Tasks run first-in-first-out
        // at thread priority 3, and bindUserInfo applies this configuration.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(getActivity())
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        // Created once per retained instance, with this fragment as the handler that receives
        // results in handleEvent.
        presenter = new ApiClient(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_info_layout, container, false);
        // Must run before any injected view field is used below.
        ViewUtils.inject(this, rootView);
        registerUpdateReceiver();
        avatarLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        boolean notMessage = PrefsHelper.loadBoolean(getActivity(), "DB_USER", "USER_NOT_MESSAGE");
        // The switch is checked when USER_NOT_MESSAGE is false. The listener is attached only
        // after setChecked, so this first state does not fire onCheckedChanged or touch push
        // registration.
        messageSwitch.setChecked(!notMessage);
        if (notMessage) {
            messageSwitch.setText("");
        } else {
            messageSwitch.setText("");
        }
        messageSwitch.setOnCheckedChangeListener(this);
        // Fresh user info is requested every time the view is created.
        loadUserInfo();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the application context, recycles the avatar bitmap and dismisses any
        // dialogs that were created.
        getActivity().getApplicationContext().unregisterReceiver(updateReceiver);
        if (avatarBtm != null) {
            avatarBtm.recycle();
        }
        if (dialogsLogout != null) {
            dialogsLogout.dismiss();
        }
        if (avatarPickerDialog != null && avatarPickerDialog.isShowing()) {
            avatarPickerDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
