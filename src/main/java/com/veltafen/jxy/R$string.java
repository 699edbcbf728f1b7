package com.veltafen.jxy;

/**
 * String resource ids. Like the drawable table, these constants are copied into the classes that
 * use them, so a changed value only takes effect after those classes are recompiled.
 */
final class string {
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
