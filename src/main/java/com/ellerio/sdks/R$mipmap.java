package com.ellerio.sdks;

/**
 * Each constant is an Android resource ID in the form 0xPPTTEEEE: package byte 0x7f, type byte
 * 0x03 for every entry in this class, and a 16-bit entry index. For example, ass_account =
 * 0x7f030000 is entry 0 and xlistview_arrow = 0x7f03004e is entry 78.
 */
public final class R$mipmap {
    /**
     * These are compile-time constants, so any class compiled against them keeps its own copy of
     * the number. If a value here is edited without rebuilding both those classes and the packaged
     * resource table, they resolve to a different image or to none.
     */
    public static final int ass_account = 0x7f030000;
    /**
     * Entry indices follow name order and have no gaps, so each value is exactly one above the
     * value before it. ass_arc at 0x01 follows ass_account at 0x00.
     */
    public static final int ass_arc = 0x7f030001;
    public static final int ass_arrows = 0x7f030002;
    public static final int ass_arrows_right = 0x7f030003;
    public static final int ass_dialogbox = 0x7f030004;
    public static final int ass_fail = 0x7f030005;
    public static final int ass_img = 0x7f030006;
    public static final int ass_list = 0x7f030007;
    public static final int ass_lock = 0x7f030008;
    public static final int ass_logo = 0x7f030009;
    public static final int ass_logo_s = 0x7f03000a;
    public static final int ass_message = 0x7f03000b;
    public static final int ass_pione = 0x7f03000c;
    public static final int ass_sloagn = 0x7f03000d;
    public static final int ass_step_first = 0x7f03000e;
    public static final int ass_step_second = 0x7f03000f;
    public static final int ass_step_third = 0x7f030010;
    public static final int ass_succeed = 0x7f030011;
    public static final int ass_timeout = 0x7f030012;
    /**
     * The ass_ images fill entries 0x00 to 0x12, and ic_launcher follows at 0x13. The ico_ and
     * icon_ images then carry on the same unbroken count.
     */
    public static final int ic_launcher = 0x7f030013;
    public static final int ico_account = 0x7f030014;
    public static final int ico_area = 0x7f030015;
    public static final int ico_buttongray = 0x7f030016;
    public static final int ico_buttongray_p = 0x7f030017;
    public static final int ico_buttongrayorange = 0x7f030018;
    public static final int ico_buttongrayorange_p = 0x7f030019;
    public static final int ico_buttongreen = 0x7f03001a;
    public static final int ico_buttongreen_p = 0x7f03001b;
    public static final int ico_camera = 0x7f03001c;
    public static final int ico_cancel = 0x7f03001d;
    public static final int ico_card = 0x7f03001e;
    public static final int ico_card02 = 0x7f03001f;
    public static final int ico_card03 = 0x7f030020;
    public static final int ico_check01 = 0x7f030021;
    public static final int ico_check02 = 0x7f030022;
    public static final int ico_check03 = 0x7f030023;
    public static final int ico_city = 0x7f030024;
    public static final int ico_feedback = 0x7f030025;
    public static final int ico_flow = 0x7f030026;
    public static final int ico_flow02 = 0x7f030027;
    public static final int ico_gender = 0x7f030028;
    public static final int ico_greenbutton = 0x7f030029;
    public static final int ico_head = 0x7f03002a;
    public static final int ico_head02 = 0x7f03002b;
    public static final int ico_head03 = 0x7f03002c;
    public static final int ico_head04 = 0x7f03002d;
    public static final int ico_head07 = 0x7f03002e;
    public static final int ico_help = 0x7f03002f;
    public static final int ico_identification = 0x7f030030;
    public static final int ico_location = 0x7f030031;
    public static final int ico_message = 0x7f030032;
    public static final int ico_name = 0x7f030033;
    public static final int ico_notice = 0x7f030034;
    public static final int ico_number = 0x7f030035;
    public static final int ico_onoff = 0x7f030036;
    public static final int ico_onoff2 = 0x7f030037;
    public static final int ico_orangebutton = 0x7f030038;
    public static final int ico_password = 0x7f030039;
    public static final int ico_site = 0x7f03003a;
    public static final int ico_time = 0x7f03003b;
    public static final int ico_traffic = 0x7f03003c;
    public static final int icon_clock = 0x7f03003d;
    public static final int icon_colose = 0x7f03003e;
    public static final int icon_fetch = 0x7f03003f;
    public static final int icon_give = 0x7f030040;
    public static final int icon_gps = 0x7f030041;
    public static final int icon_home = 0x7f030042;
    public static final int icon_home_p = 0x7f030043;
    public static final int icon_list = 0x7f030044;
    public static final int icon_list_p = 0x7f030045;
    public static final int icon_logo = 0x7f030046;
    public static final int icon_my = 0x7f030047;
    public static final int icon_my_p = 0x7f030048;
    public static final int pay_treasure = 0x7f030049;
    public static final int scan = 0x7f03004a;
    public static final int splash_bg = 0x7f03004b;
    public static final int unionpay = 0x7f03004c;
    public static final int wechat = 0x7f03004d;
    public static final int xlistview_arrow = 0x7f03004e;
}
