package com.ellerio.sdks;

/**
 * Each value is a resource ID with package byte 0x7f, type byte 0x07 and an entry index. For
 * example, abc_action_bar_up_description = 0x7f070001 is string entry 1. The fields are
 * compile-time constants, so callers hold copies of these numbers and must be rebuilt together
 * with the resource table whenever any value changes.
 */
public final class R$string {
    /**
     * Fields are listed by name with capitals first, but IDs do not follow that order. Thirteen
     * abc_ strings take entries 0x00 to 0x0c, PwdFormatError takes 0x0d, and the thirteen UM
     * strings take 0x0e to 0x1a. No code may assume that sorting by ID gives name order.
     */
    public static final int PwdFormatError = 0x7f07000d;
    public static final int UMAppUpdate = 0x7f07000e;
    public static final int UMBreak_Network = 0x7f07000f;
    public static final int UMDialog_InstallAPK = 0x7f070010;
    public static final int UMGprsCondition = 0x7f070011;
    public static final int UMIgnore = 0x7f070012;
    public static final int UMNewVersion = 0x7f070013;
    public static final int UMNotNow = 0x7f070014;
    public static final int UMTargetSize = 0x7f070015;
    public static final int UMToast_IsUpdating = 0x7f070016;
    public static final int UMUpdateContent = 0x7f070017;
    public static final int UMUpdateNow = 0x7f070018;
    public static final int UMUpdateSize = 0x7f070019;
    public static final int UMUpdateTitle = 0x7f07001a;
    /**
     * The abc_ strings sit in two separate ID ranges. Most are in 0x00 to 0x0c. The two _format
     * strings, abc_search_hint and abc_toolbar_collapse_description are in 0x1b to 0x1e. The
     * prefix therefore says nothing about where an ID falls.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f07001b;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f07001c;
    public static final int abc_action_bar_up_description = 0x7f070001;
    public static final int abc_action_menu_overflow_description = 0x7f070002;
    public static final int abc_action_mode_done = 0x7f070003;
    public static final int abc_activity_chooser_view_see_all = 0x7f070004;
    public static final int abc_activitychooserview_choose_application = 0x7f070005;
    public static final int abc_search_hint = 0x7f07001d;
    public static final int abc_searchview_description_clear = 0x7f070006;
    public static final int abc_searchview_description_query = 0x7f070007;
    public static final int abc_searchview_description_search = 0x7f070008;
    public static final int abc_searchview_description_submit = 0x7f070009;
    public static final int abc_searchview_description_voice = 0x7f07000a;
    public static final int abc_shareactionprovider_share_with = 0x7f07000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f07000c;
    public static final int abc_toolbar_collapse_description = 0x7f07001e;
    /**
     * From here to xlistview_header_last_time, the entry index rises by one per line with no gaps.
     * That covers 0x1f to 0xcc, which is 174 names.
     */
    public static final int about_distribution = 0x7f07001f;
    public static final int about_sd = 0x7f070020;
    public static final int action_settings = 0x7f070021;
    public static final int address = 0x7f070022;
    public static final int app_id = 0x7f070023;
    public static final int app_name = 0x7f070024;
    public static final int appbar_scrolling_view_behavior = 0x7f070025;
    public static final int attribute = 0x7f070026;
    public static final int balance_is_not_enough = 0x7f070027;
    public static final int cancelOrder = 0x7f070028;
    public static final int cancle = 0x7f070029;
    public static final int commit = 0x7f07002a;
    public static final int common_url = 0x7f07002b;
    public static final int completed = 0x7f07002c;
    public static final int content_can_not_empty = 0x7f07002d;
    public static final int deliveOrderSuccess = 0x7f07002e;
    public static final int deliver_hint = 0x7f07002f;
    public static final int deliver_hint_title = 0x7f070030;
    public static final int deliver_time_out = 0x7f070031;
    public static final int detail = 0x7f070032;
    public static final int distanceToYou = 0x7f070033;
    public static final int distribution = 0x7f070034;
    public static final int done = 0x7f070035;
    public static final int doneTime = 0x7f070036;
    public static final int dou_you_want_exit = 0x7f070037;
    public static final int feedback = 0x7f070038;
    public static final int fetchDood = 0x7f070039;
    public static final int findPwd = 0x7f07003a;
    public static final int findPwdOk = 0x7f07003b;
    public static final int getCode = 0x7f07003c;
    public static final int give_time = 0x7f07003d;
    public static final int good_des = 0x7f07003e;
    public static final int gotocharge = 0x7f07003f;
    public static final int grab = 0x7f070040;
    public static final int grab_time = 0x7f070041;
    public static final int hello_world = 0x7f070042;
    public static final int help_center = 0x7f070043;
    public static final int home = 0x7f070044;
    public static final int income = 0x7f070045;
    public static final int inputCode = 0x7f070046;
    /**
     * Java names are case-sensitive, so inputName (0x47) and input_name (0x4d) are separate
     * strings. Switching a caller from one to the other changes which text it gets.
     */
    public static final int inputName = 0x7f070047;
    public static final int inputPwd = 0x7f070048;
    public static final int inputRechargeNumber = 0x7f070049;
    public static final int input_area_address = 0x7f07004a;
    public static final int input_id_no = 0x7f07004b;
    public static final int input_job = 0x7f07004c;
    public static final int input_name = 0x7f07004d;
    public static final int input_traffic = 0x7f07004e;
    public static final int inputbank = 0x7f07004f;
    public static final int inputbankson = 0x7f070050;
    public static final int inputcardNo = 0x7f070051;
    public static final int inputmobile = 0x7f070052;
    public static final int inputmoney = 0x7f070053;
    public static final int isExit = 0x7f070054;
    public static final int key = 0x7f070055;
    public static final int kilometer = 0x7f070056;
    public static final int loadFailed = 0x7f070057;
    public static final int login = 0x7f070058;
    public static final int logout = 0x7f070059;
    public static final int mobileFormatError = 0x7f07005a;
    public static final int modifyPwdOk = 0x7f07005b;
    public static final int modify_pwd = 0x7f07005c;
    public static final int msg_center = 0x7f07005d;
    public static final int my = 0x7f07005e;
    public static final int my_account = 0x7f07005f;
    public static final int my_order = 0x7f070060;
    public static final int navigation = 0x7f070061;
    public static final int needMoney = 0x7f070062;
    public static final int neterror = 0x7f070063;
    public static final int op_ok = 0x7f070064;
    public static final int other_time = 0x7f070065;
    public static final int partner = 0x7f070066;
    public static final int pleaseInputCode = 0x7f070067;
    /**
     * The default, dialog title, key and title strings for the tts settings are separate resources
     * with separate IDs. Renaming one group does not carry over to the others.
     */
    public static final int preference_default_tts_pitch = 0x7f070068;
    public static final int preference_default_tts_role = 0x7f070069;
    public static final int preference_default_tts_speed = 0x7f07006a;
    public static final int preference_default_tts_volume = 0x7f07006b;
    public static final int preference_dialog_title_tts_speed = 0x7f07006c;
    public static final int preference_dialog_title_tts_volume = 0x7f07006d;
    public static final int preference_key_tts_pitch = 0x7f07006e;
    public static final int preference_key_tts_speed = 0x7f07006f;
    public static final int preference_key_tts_volume = 0x7f070070;
    public static final int preference_title_tts_pitch = 0x7f070071;
    public static final int preference_title_tts_speed = 0x7f070072;
    public static final int preference_title_tts_volume = 0x7f070073;
    public static final int read_sd = 0x7f070074;
    public static final int receivables = 0x7f070075;
    public static final int receivables2 = 0x7f070076;
    public static final int receiver = 0x7f070077;
    public static final int receiver_mobile = 0x7f070078;
    public static final int recharge = 0x7f070079;
    public static final int registHint = 0x7f07007a;
    public static final int register = 0x7f07007b;
    public static final int registerNow = 0x7f07007c;
    public static final int registerOk = 0x7f07007d;
    public static final int register_rule = 0x7f07007e;
    public static final int registrationAgreement = 0x7f07007f;
    public static final int rejection = 0x7f070080;
    public static final int rsa_private = 0x7f070081;
    public static final int scan_text1 = 0x7f070082;
    public static final int scan_text2 = 0x7f070083;
    public static final int scanning = 0x7f070084;
    public static final int scanningResult = 0x7f070085;
    public static final int sd_traning = 0x7f070086;
    public static final int sd_traning_hint = 0x7f070087;
    public static final int searchbyzxing = 0x7f070088;
    public static final int selectRechargeType = 0x7f070089;
    public static final int select_pic = 0x7f07008a;
    public static final int seller = 0x7f07008b;
    public static final int sendAddress = 0x7f07008c;
    public static final int sendCodeHint = 0x7f07008d;
    public static final int sendCodeSuccess = 0x7f07008e;
    public static final int setNewPwd = 0x7f07008f;
    public static final int setPwd = 0x7f070090;
    public static final int setPwdAgain = 0x7f070091;
    public static final int sign = 0x7f070092;
    public static final int sign_dialog_title = 0x7f070093;
    public static final int signed = 0x7f070094;
    public static final int status_bar_notification_info_overflow = 0x7f070095;
    public static final int sure = 0x7f070096;
    public static final int tb_munion_tip_download_prefix = 0x7f070097;
    public static final int threestart = 0x7f070098;
    public static final int title_activity_account_center = 0x7f070099;
    public static final int title_activity_area_list = 0x7f07009a;
    public static final int title_activity_base_web_view = 0x7f07009b;
    public static final int title_activity_captureActivity = 0x7f07009c;
    public static final int title_activity_certificate = 0x7f07009d;
    public static final int title_activity_certificate_success = 0x7f07009e;
    public static final int title_activity_feedback = 0x7f07009f;
    public static final int title_activity_find_pwd = 0x7f0700a0;
    public static final int title_activity_help_center = 0x7f0700a1;
    public static final int title_activity_login = 0x7f0700a2;
    public static final int title_activity_message_center = 0x7f0700a3;
    public static final int title_activity_modify_password = 0x7f0700a4;
    public static final int title_activity_order_detail = 0x7f0700a5;
    public static final int title_activity_order_op = 0x7f0700a6;
    public static final int title_activity_recharge = 0x7f0700a7;
    public static final int title_activity_register = 0x7f0700a8;
    public static final int title_activity_select_area = 0x7f0700a9;
    public static final int title_activity_sweep_order = 0x7f0700aa;
    public static final int title_activity_training_details = 0x7f0700ab;
    public static final int title_activity_transaction_details = 0x7f0700ac;
    public static final int title_activity_withdrawals = 0x7f0700ad;
    public static final int to_pick_up = 0x7f0700ae;
    /**
     * totalMoney (0xaf) and totalmoney (0xb0) differ only in case, so they are two distinct fields
     * and two distinct strings. Merging them would change what one set of callers reads.
     */
    public static final int totalMoney = 0x7f0700af;
    public static final int totalmoney = 0x7f0700b0;
    public static final int tryAgain = 0x7f0700b1;
    /**
     * The umeng_common_ strings take entries 0xb2 to 0xbf in name order. Adding a name inside this
     * range would change every later index up to 0xcc.
     */
    public static final int umeng_common_action_cancel = 0x7f0700b2;
    public static final int umeng_common_action_continue = 0x7f0700b3;
    public static final int umeng_common_action_info_exist = 0x7f0700b4;
    public static final int umeng_common_action_pause = 0x7f0700b5;
    public static final int umeng_common_download_failed = 0x7f0700b6;
    public static final int umeng_common_download_finish = 0x7f0700b7;
    public static final int umeng_common_download_notification_prefix = 0x7f0700b8;
    public static final int umeng_common_info_interrupt = 0x7f0700b9;
    public static final int umeng_common_network_break_alert = 0x7f0700ba;
    public static final int umeng_common_patch_finish = 0x7f0700bb;
    public static final int umeng_common_pause_notification_prefix = 0x7f0700bc;
    public static final int umeng_common_silent_download_finish = 0x7f0700bd;
    public static final int umeng_common_start_download_notification = 0x7f0700be;
    public static final int umeng_common_start_patch_notification = 0x7f0700bf;
    public static final int upload_info_success = 0x7f0700c0;
    public static final int url_pay = 0x7f0700c1;
    public static final int want_cancel = 0x7f0700c2;
    public static final int waybill_number = 0x7f0700c3;
    public static final int withdrawals = 0x7f0700c4;
    public static final int withdrawals_success = 0x7f0700c5;
    public static final int xlistview_footer_hint_end = 0x7f0700c6;
    public static final int xlistview_footer_hint_normal = 0x7f0700c7;
    public static final int xlistview_footer_hint_ready = 0x7f0700c8;
    public static final int xlistview_header_hint_loading = 0x7f0700c9;
    public static final int xlistview_header_hint_normal = 0x7f0700ca;
    public static final int xlistview_header_hint_ready = 0x7f0700cb;
    public static final int xlistview_header_last_time = 0x7f0700cc;
}
