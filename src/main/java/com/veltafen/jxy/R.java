package com.veltafen.jxy;

public final class R {
    /**
     * Drawable resource ids. Each field is a static final int with a constant value, so classes
     * compiled against this table keep their own copy. A changed value only reaches them once they are
     * recompiled.
     */
    public static final class drawable {
        /**
         * The 145 ids run without gaps from 0x7f020000 to 0x7f020090, one per name, in the
         * alphabetical order of the names. Each value must stay unique within this table.
         */
        public static final int anim_loader=0x7f020000;
        public static final int anim_loading_dot=0x7f020001;
        public static final int arrow_down=0x7f020002;
        public static final int arrow_up=0x7f020003;
        public static final int auth_follow_cb_chd=0x7f020004;
        public static final int auth_follow_cb_unc=0x7f020005;
        public static final int auth_title_back=0x7f020006;
        public static final int back=0x7f020007;
        public static final int bg_addressbar=0x7f020008;
        public static final int bg_blue=0x7f020009;
        public static final int bg_menu=0x7f02000a;
        public static final int bg_naviedit_url_input=0x7f02000b;
        public static final int btn_back_nor=0x7f02000c;
        /**
         * Only ids whose resource loads as a BitmapDrawable can be passed to
         * PackageUtils.saveDrawableAsPng. An id here whose resource is another Drawable type fails its
         * cast.
         */
        public static final int btn_blue_selector=0x7f02000d;
        public static final int btn_cancel_back=0x7f02000e;
        public static final int btn_comm_normal=0x7f02000f;
        public static final int btn_gray_selector=0x7f020010;
        public static final int btn_pink_selector=0x7f020011;
        public static final int category_item_selector=0x7f020012;
        public static final int close=0x7f020013;
        public static final int default_pic=0x7f020014;
        public static final int download_progressbar=0x7f020015;
        public static final int edittext_back=0x7f020016;
        public static final int game_icon=0x7f020017;
        public static final int gray_point=0x7f020018;
        /**
         * Names are used exactly as they stand, including the double underscore in ic__loading_view_1
         * to _3. A different spelling refers to no resource here.
         */
        public static final int ic__loading_view_1=0x7f020019;
        public static final int ic__loading_view_2=0x7f02001a;
        public static final int ic__loading_view_3=0x7f02001b;
        public static final int ic_category_mark=0x7f02001c;
        public static final int ic_download_ing=0x7f02001d;
        public static final int ic_edit_clear_all=0x7f02001e;
        public static final int ic_item_normal_bg=0x7f02001f;
        public static final int ic_item_pressed_bg=0x7f020020;
        public static final int ic_launcher=0x7f020021;
        public static final int ic_new=0x7f020022;
        public static final int ic_share=0x7f020023;
        public static final int ic_shelf_category_divider=0x7f020024;
        public static final int ic_showbar=0x7f020025;
        public static final int ic_sign_in=0x7f020026;
        public static final int ic_smile_36=0x7f020027;
        public static final int ic_tool_down_normal=0x7f020028;
        public static final int ic_tool_down_pressed=0x7f020029;
        public static final int ic_tool_downhist_normal=0x7f02002a;
        public static final int ic_tool_downhist_pressed=0x7f02002b;
        public static final int ic_web=0x7f02002c;
        public static final int icon_subscribe_more=0x7f02002d;
        public static final int img_cancel=0x7f02002e;
        public static final int left_frag_bg=0x7f02002f;
        public static final int left_frag_item_background=0x7f020030;
        public static final int list_item_selector=0x7f020031;
        public static final int list_line=0x7f020032;
        public static final int listitem_normal=0x7f020033;
        public static final int listitem_pressed=0x7f020034;
        /**
         * loading_01 to loading_12 hold consecutive ids, 0x7f020035 to 0x7f020040, so loading_01 + 11
         * equals loading_12 only while that order holds.
         */
        public static final int loading_01=0x7f020035;
        public static final int loading_02=0x7f020036;
        public static final int loading_03=0x7f020037;
        public static final int loading_04=0x7f020038;
        public static final int loading_05=0x7f020039;
        public static final int loading_06=0x7f02003a;
        public static final int loading_07=0x7f02003b;
        public static final int loading_08=0x7f02003c;
        public static final int loading_09=0x7f02003d;
        public static final int loading_10=0x7f02003e;
        public static final int loading_11=0x7f02003f;
        public static final int loading_12=0x7f020040;
        public static final int loading_360=0x7f020041;
        public static final int loginbg=0x7f020042;
        public static final int logo=0x7f020043;
        /**
         * The logo_ entries share names such as douban, qzone and wechatmoments with the string table.
         * Only the names match; the values differ between the tables.
         */
        public static final int logo_douban=0x7f020044;
        public static final int logo_dropbox=0x7f020045;
        public static final int logo_email=0x7f020046;
        public static final int logo_evernote=0x7f020047;
        public static final int logo_facebook=0x7f020048;
        public static final int logo_flickr=0x7f020049;
        public static final int logo_foursquare=0x7f02004a;
        public static final int logo_googleplus=0x7f02004b;
        public static final int logo_instagram=0x7f02004c;
        public static final int logo_kaixin=0x7f02004d;
        public static final int logo_linkedin=0x7f02004e;
        public static final int logo_neteasemicroblog=0x7f02004f;
        public static final int logo_pinterest=0x7f020050;
        public static final int logo_qq=0x7f020051;
        public static final int logo_qzone=0x7f020052;
        public static final int logo_renren=0x7f020053;
        public static final int logo_shortmessage=0x7f020054;
        public static final int logo_sinaweibo=0x7f020055;
        public static final int logo_sohumicroblog=0x7f020056;
        public static final int logo_sohusuishenkan=0x7f020057;
        public static final int logo_tencentweibo=0x7f020058;
        public static final int logo_tumblr=0x7f020059;
        public static final int logo_twitter=0x7f02005a;
        public static final int logo_vkontakte=0x7f02005b;
        public static final int logo_wechat=0x7f02005c;
        public static final int logo_wechatmoments=0x7f02005d;
        public static final int logo_youdao=0x7f02005e;
        public static final int menu_add_to_bookmark=0x7f02005f;
        public static final int menu_back_center=0x7f020060;
        public static final int menu_back_left=0x7f020061;
        public static final int menu_bookmark=0x7f020062;
        public static final int menu_downmanager=0x7f020063;
        public static final int menu_exit_full_screen=0x7f020064;
        public static final int menu_full_screen=0x7f020065;
        public static final int menu_help=0x7f020066;
        public static final int menu_history=0x7f020067;
        public static final int menu_pagefind=0x7f020068;
        public static final int menu_quit=0x7f020069;
        public static final int menu_right=0x7f02006a;
        public static final int menu_save=0x7f02006b;
        public static final int menu_screen_auto=0x7f02006c;
        public static final int menu_screen_zoom=0x7f02006d;
        public static final int menu_sethome=0x7f02006e;
        public static final int menu_sharepage=0x7f02006f;
        public static final int menu_syssettings=0x7f020070;
        public static final int nav_back_selector=0x7f020071;
        public static final int nav_forward_selector=0x7f020072;
        public static final int navbg=0x7f020073;
        public static final int pin=0x7f020074;
        public static final int progress_drawable=0x7f020075;
        public static final int qrcode_scan_line=0x7f020076;
        public static final int shade_bg=0x7f020077;
        public static final int share_tb_back=0x7f020078;
        public static final int share_vp_back=0x7f020079;
        public static final int smiley=0x7f02007a;
        public static final int ssdk_auth_title_back=0x7f02007b;
        public static final int ssdk_back_arr=0x7f02007c;
        public static final int ssdk_logo=0x7f02007d;
        public static final int ssdk_oks_ptr_ptr=0x7f02007e;
        public static final int ssdk_title_div=0x7f02007f;
        public static final int star=0x7f020080;
        public static final int test_icon=0x7f020081;
        public static final int title_back=0x7f020082;
        public static final int title_bar=0x7f020083;
        public static final int title_more=0x7f020084;
        public static final int title_shadow=0x7f020085;
        public static final int tool_btn_selector=0x7f020086;
        public static final int tool_down=0x7f020087;
        public static final int tool_home=0x7f020088;
        public static final int tool_left=0x7f020089;
        public static final int tool_left_gray=0x7f02008a;
        public static final int tool_refresh=0x7f02008b;
        public static final int tool_right=0x7f02008c;
        public static final int tool_right_gray=0x7f02008d;
        public static final int tool_settings=0x7f02008e;
        public static final int trans_piece=0x7f02008f;
        public static final int white_point=0x7f020090;
    }
    /**
     * String resource ids. Like the drawable table, these constants are copied into the classes that
     * use them, so a changed value only takes effect after those classes are recompiled.
     */
    public static final class string {
        /**
         * The 157 ids cover every value from 0x7f060000 to 0x7f06009c exactly once. They are listed by
         * name, not by value: weibo_oauth_regiseter holds the lowest and can_not_find_image the
         * highest.
         */
        public static final int action_settings=0x7f060046;
        public static final int answer_library=0x7f060061;
        public static final int app_data_base_name=0x7f06003b;
        public static final int app_feedback=0x7f06007a;
        public static final int app_name=0x7f060036;
        public static final int app_title=0x7f060037;
        public static final int back=0x7f06007c;
        public static final int bbs=0x7f06005d;
        public static final int begin_download=0x7f06004e;
        public static final int bookmark_manager=0x7f060055;
        public static final int can_not_find_image=0x7f06009c;
        public static final int cancel=0x7f06002b;
        public static final int change_webview_auto_screen_tip=0x7f060089;
        public static final int change_webview_zoom_screen_tip=0x7f06008a;
        public static final int choose_qrcode_image=0x7f06009b;
        public static final int client_url=0x7f060039;
        public static final int close_flash_light=0x7f060096;
        public static final int coming_soon=0x7f060050;
        public static final int confirm=0x7f060048;
        public static final int copyright_1=0x7f060053;
        public static final int copyright_2=0x7f060054;
        public static final int decode_failed=0x7f060099;
        public static final int delete=0x7f060070;
        public static final int douban=0x7f060018;
        public static final int down_hist=0x7f06006e;
        public static final int down_mgr=0x7f06006c;
        public static final int down_task=0x7f06006d;
        public static final int download=0x7f06005c;
        /**
         * download_faield (0x7f06002a) and download_failed (0x7f060075) are separate resources. Each
         * name reaches only its own text.
         */
        public static final int download_faield=0x7f06002a;
        public static final int download_failed=0x7f060075;
        public static final int download_file=0x7f06004d;
        public static final int dropbox=0x7f060022;
        public static final int email=0x7f060013;
        public static final int evernote=0x7f06001a;
        public static final int exit_full_screen=0x7f06008c;
        public static final int ext_columns=0x7f06003a;
        public static final int facebook=0x7f06000f;
        public static final int failed_to_start_incentive_page=0x7f060029;
        public static final int finish=0x7f06002c;
        public static final int flickr=0x7f060020;
        public static final int foursquare=0x7f06001d;
        public static final int full_screen=0x7f06008b;
        public static final int fun_time=0x7f060063;
        public static final int game_recommend=0x7f06005e;
        public static final int giftbag=0x7f06005f;
        /**
         * The *_client_inavailable names must be referenced with exactly this spelling.
         */
        public static final int google_plus_client_inavailable=0x7f060004;
        public static final int googleplus=0x7f06001c;
        public static final int hard_loading=0x7f060044;
        public static final int help_url=0x7f060040;
        public static final int hit_look_detail=0x7f060045;
        public static final int home_page=0x7f060059;
        /**
         * home_url, help_url, client_url, update_url and share_thumbnail_url are string resources, so
         * their values are read at run time through these ids and may differ per resource
         * configuration.
         */
        public static final int home_url=0x7f060038;
        public static final int incentive_title=0x7f060028;
        public static final int input_url=0x7f060052;
        public static final int instagram=0x7f060024;
        public static final int instagram_client_inavailable=0x7f060007;
        public static final int install=0x7f06006f;
        public static final int invalidate_url=0x7f060051;
        public static final int kaixin=0x7f060012;
        public static final int keyword=0x7f06004b;
        public static final int left_frag_title=0x7f06003c;
        public static final int linkedin=0x7f06001b;
        public static final int list_friends=0x7f060034;
        public static final int load_apk_error=0x7f060073;
        public static final int longtext=0x7f060043;
        public static final int menu_add_bookmark=0x7f06007d;
        public static final int menu_bookmark=0x7f06007e;
        public static final int menu_downmanager=0x7f060082;
        public static final int menu_help=0x7f060085;
        public static final int menu_history=0x7f06007f;
        public static final int menu_pagefind=0x7f060084;
        public static final int menu_quit=0x7f060086;
        public static final int menu_save=0x7f060081;
        public static final int menu_sethome=0x7f060080;
        public static final int menu_sharepage=0x7f060083;
        public static final int multi_share=0x7f060030;
        public static final int name=0x7f060049;
        public static final int navigation=0x7f060058;
        public static final int netease_weibo=0x7f060069;
        public static final int neteasemicroblog=0x7f060017;
        public static final int news=0x7f06005a;
        public static final int not_support_flash_light=0x7f060098;
        public static final int not_yet_connect_inet=0x7f06004f;
        public static final int not_yet_down_history=0x7f060071;
        public static final int not_yet_down_task=0x7f060072;
        public static final int offen_use=0x7f06008e;
        public static final int onekey_share=0x7f060064;
        public static final int open=0x7f060076;
        public static final int open_download_path=0x7f060079;
        public static final int open_flash_light=0x7f060095;
        public static final int open_link=0x7f060093;
        public static final int open_serach=0x7f060094;
        public static final int operate_table=0x7f060060;
        public static final int package_no_installed=0x7f060077;
        public static final int pause=0x7f060074;
        public static final int pinterest=0x7f06001f;
        public static final int pinterest_client_inavailable=0x7f060006;
        public static final int qq=0x7f06001e;
        public static final int qq_client_inavailable=0x7f060005;
        public static final int qrcode=0x7f06008d;
        public static final int qzone=0x7f06000b;
        public static final int renren=0x7f060011;
        public static final int request_repair=0x7f06007b;
        public static final int scan_failed=0x7f060091;
        public static final int scan_local_image=0x7f060097;
        public static final int scan_qrcode=0x7f060090;
        public static final int scan_result=0x7f060092;
        public static final int scan_result_arleady_copy=0x7f06009a;
        public static final int select_one_plat_at_least=0x7f060033;
        public static final int share=0x7f06002f;
        public static final int share_canceled=0x7f060032;
        public static final int share_completed=0x7f060031;
        public static final int share_failed=0x7f060035;
        public static final int share_qzone_text=0x7f060041;
        public static final int share_thumbnail_url=0x7f06003e;
        public static final int share_title=0x7f06003d;
        public static final int share_to=0x7f06002e;
        public static final int share_to_qzone=0x7f060027;
        public static final int sharing=0x7f06002d;
        /**
         * short_message and shortmessage, sina_weibo and sinaweibo, tencent_weibo and tencentweibo,
         * sohu_suishenkan and sohusuishenkan, wechat_moments and wechatmoments are distinct ids. Using
         * one in place of its twin reads a different resource.
         */
        public static final int short_message=0x7f06006b;
        public static final int shortmessage=0x7f060014;
        public static final int sina_weibo=0x7f060067;
        public static final int sinaweibo=0x7f060009;
        public static final int sohu_suishenkan=0x7f06006a;
        public static final int sohu_weibo=0x7f060068;
        public static final int sohumicroblog=0x7f060015;
        public static final int sohusuishenkan=0x7f060016;
        public static final int strategy=0x7f06005b;
        public static final int temp=0x7f060047;
        public static final int tencent_weibo=0x7f060066;
        public static final int tencentweibo=0x7f06000a;
        public static final int tip_already_open=0x7f060078;
        public static final int tool_bar=0x7f060056;
        public static final int tools=0x7f06008f;
        public static final int tumblr=0x7f060021;
        public static final int twitter=0x7f060010;
        public static final int unknown_exception=0x7f060042;
        public static final int update_app=0x7f060062;
        public static final int update_url=0x7f06003f;
        public static final int vkontakte=0x7f060023;
        public static final int warm_tips=0x7f06004c;
        public static final int web_history=0x7f060057;
        public static final int web_url=0x7f06004a;
        public static final int website=0x7f060001;
        public static final int webview_auto_screen=0x7f060088;
        public static final int webview_zoom_screen=0x7f060087;
        public static final int wechat=0x7f06000c;
        public static final int wechat_client_inavailable=0x7f060003;
        public static final int wechat_moments=0x7f060065;
        public static final int wechatfavorite=0x7f06000e;
        public static final int wechatmoments=0x7f06000d;
        public static final int weibo_oauth_regiseter=0x7f060000;
        public static final int weibo_upload_content=0x7f060002;
        public static final int yixin=0x7f060025;
        public static final int yixin_client_inavailable=0x7f060008;
        public static final int yixinmoments=0x7f060026;
        public static final int youdao=0x7f060019;
    }
}
