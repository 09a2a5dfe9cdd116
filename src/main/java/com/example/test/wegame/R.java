package com.example.test.wegame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int btn_green_down=0x7ff40002;
        public static final int btn_green_up=0x7ff40001;
        public static final int demo_background=0x7ff40005;
        public static final int holo_color=0x7ff40004;
        public static final int holo_color_pressed=0x7ff40003;
        public static final int notice_btn_text_color=0x7ff40006;
        public static final int transparent=0x7ff40000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7ff50000;
        public static final int activity_vertical_margin=0x7ff50001;
    }
    public static final class drawable {
        public static final int actionbar_back_selector=0x7ff20000;
        public static final int actionbar_top_round_shap=0x7ff20001;
        public static final int apptheme_btn_default_disabled_focused_holo_light=0x7ff20002;
        public static final int apptheme_btn_default_disabled_holo_light=0x7ff20003;
        public static final int apptheme_btn_default_focused_holo_light=0x7ff20004;
        public static final int apptheme_btn_default_holo_light=0x7ff20005;
        public static final int apptheme_btn_default_normal_holo_light=0x7ff20006;
        public static final int apptheme_btn_default_pressed_holo_light=0x7ff20007;
        public static final int buttonshape=0x7ff20008;
        public static final int buttonshape_pressed=0x7ff20009;
        public static final int demo_icon=0x7ff2000a;
        public static final int dialog_bg=0x7ff2000b;
        public static final int dummy_floaticon=0x7ff2000c;
        public static final int editshape=0x7ff2000d;
        public static final int gridview_click=0x7ff2000e;
        public static final int gridview_layoutborder=0x7ff2000f;
        public static final int ic_action_back=0x7ff20010;
        public static final int ic_launcher=0x7ff20011;
        public static final int layout_border=0x7ff20012;
        public static final int layout_border_result=0x7ff20013;
        public static final int mybutton=0x7ff20014;
    }
    public static final class id {
        public static final int ButtonLayout=0x7ff60032;
        public static final int LinearLayout1=0x7ff6002c;
        public static final int TactionBarLanguage=0x7ff6004e;
        public static final int TactionBarTitle=0x7ff6003f;
        public static final int actionBarBack=0x7ff6003e;
        public static final int actionBarReturn=0x7ff6003d;
        public static final int ad_view_pager=0x7ff60046;
        public static final int angry_btn=0x7ff6004d;
        public static final int back=0x7ff60021;
        public static final int backUnclickable=0x7ff60022;
        public static final int butt_layout=0x7ff60007;
        public static final int confirmbtn=0x7ff60006;
        public static final int content=0x7ff6002f;
        public static final int dlg_body_tv=0x7ff60031;
        public static final int dlg_btn_cancel=0x7ff6004a;
        public static final int dlg_gridview=0x7ff60049;
        public static final int dlg_title_tv=0x7ff6002d;
        public static final int download_pb=0x7ff60036;
        public static final int float_image_iv=0x7ff60050;
        public static final int forward=0x7ff60023;
        public static final int forwardUnclickable=0x7ff60024;
        public static final int gridview=0x7ff6003a;
        public static final int itemImage=0x7ff60047;
        public static final int itemText=0x7ff60048;
        public static final int item_txt=0x7ff60038;
        public static final int landMore=0x7ff6002a;
        public static final int landOpenByQQBrowser=0x7ff60028;
        public static final int land_layout_more=0x7ff60029;
        public static final int land_layout_qqbrowser=0x7ff60027;
        public static final int layout_main=0x7ff60039;
        public static final int line=0x7ff6002e;
        public static final int marquee=0x7ff6000b;
        public static final int middle_content=0x7ff60042;
        public static final int module=0x7ff6003b;
        public static final int more=0x7ff6001d;
        public static final int morebtn=0x7ff60008;
        public static final int msdk_ad_btn_1=0x7ff60043;
        public static final int msdk_ad_btn_2=0x7ff60044;
        public static final int msdk_ad_btn_3=0x7ff60045;
        public static final int msdk_ad_frame=0x7ff60040;
        public static final int msdk_ad_titleLine=0x7ff60041;
        public static final int negtive_btn=0x7ff60033;
        public static final int noticeContent=0x7ff60004;
        public static final int noticeContentLine=0x7ff60003;
        public static final int noticeTitle=0x7ff6000e;
        public static final int noticeTitleLine=0x7ff6000c;
        public static final int noticeTitleSpaceDown=0x7ff6000f;
        public static final int noticeTitleSpaceTop=0x7ff60010;
        public static final int noticeTitleSpaceUp=0x7ff6000d;
        public static final int noticemain=0x7ff60000;
        public static final int openByQQBrowser=0x7ff6001c;
        public static final int playout=0x7ff60019;
        public static final int popupImage=0x7ff60002;
        public static final int position_txt=0x7ff6004f;
        public static final int positive_btn=0x7ff60035;
        public static final int positive_btn_frame_layout=0x7ff60034;
        public static final int progress_txt_tv=0x7ff60037;
        public static final int qrcode_bt=0x7ff60015;
        public static final int qrcode_iv=0x7ff60016;
        public static final int qrcode_status_tv=0x7ff60017;
        public static final int qrcode_status_tv_prompt=0x7ff60018;
        public static final int refresh=0x7ff60026;
        public static final int result=0x7ff6003c;
        public static final int return_app=0x7ff6002b;
        public static final int rollImage=0x7ff6000a;
        public static final int rollMain=0x7ff60009;
        public static final int scrollView1=0x7ff60030;
        public static final int select_item=0x7ff6004c;
        public static final int stop=0x7ff60025;
        public static final int tempLoadFailed=0x7ff60013;
        public static final int tempLoadLayer=0x7ff60011;
        public static final int titleLine=0x7ff60001;
        public static final int title_dialog=0x7ff6004b;
        public static final int titlebar=0x7ff6001a;
        public static final int toolbar=0x7ff6001f;
        public static final int toolbarline=0x7ff60005;
        public static final int webFail=0x7ff60014;
        public static final int webLoad=0x7ff60012;
        public static final int webTitle=0x7ff6001b;
        public static final int webview=0x7ff60020;
        public static final int webview_framelayout=0x7ff6001e;
    }
    public static final class layout {
        public static final int btn_demo=0x7ff30000;
        public static final int btn_template=0x7ff30001;
        public static final int gridview_item=0x7ff30002;
        public static final int layout_result_display=0x7ff30003;
        public static final int linearlayout_template=0x7ff30004;
        public static final int main_layout=0x7ff30005;
        public static final int msdk_actionbar=0x7ff30006;
        public static final int select_window=0x7ff30007;
        public static final int floatview=0x7ff30008;
    }
    public static final class string {
        public static final int app_name=0x7ff70000;
        public static final int main_title=0x7ff70001;
        public static final int versionName=0x7ff70002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7ff80000;
        public static final int AppTheme=0x7ff80001;
        public static final int DialogTheme=0x7ff8000c;
        public static final int HoloButtonStyle=0x7ff80002;
        public static final int demo_btn=0x7ff80007;
        public static final int demo_layout=0x7ff80005;
        public static final int demo_layout_horizontal=0x7ff8000d;
        public static final int dialog_layout=0x7ff80004;
        public static final int flow_test_pay_border_layout=0x7ff80009;
        public static final int flow_test_pay_edittext=0x7ff8000b;
        public static final int flow_test_pay_layout=0x7ff80008;
        public static final int flow_test_pay_textview=0x7ff8000a;
        public static final int gridview_llayout=0x7ff80003;
        public static final int result_layout=0x7ff80006;
    }
}
