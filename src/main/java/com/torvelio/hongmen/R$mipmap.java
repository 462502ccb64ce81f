/*
 * Maps each of the app's image names to an integer Android resource identifier, one public static
 * final int per image, in a holder class that cannot be instantiated. Values start at 0x7f0e0000
 * and rise by one per field in declaration order. That order is the ASCII order of the names, so
 * an underscore (0x5F) sorts before any lowercase letter. The last field is 0x7f0e00e5, the 230th.
 * Each field is a compile-time constant, so Java copies its value into every class that reads it,
 * and those classes must be recompiled whenever a value here changes.
 */
package com.torvelio.hongmen;

/**
 * The class is final and has only static constants and a private constructor, so it works purely
 * as a namespace: fields are read as R$mipmap.name.
 */
public final class R$mipmap {
  /**
   * The low sixteen bits of each value give the field's zero-based position. For example,
   * 0x7f0e000a (bg_honor_titlebar) is position 10, the eleventh field.
   */
  public static final int a_arrow = 0x7f0e0000;

  /**
   * This sorts after a_arrow because the underscore in "a_" (0x5F) is below the 'd' in "ad"
   * (0x64).
   */
  public static final int address_address_delete = 0x7f0e0001;

  public static final int app_welcome_new = 0x7f0e0002;

  public static final int apply_audit_failure = 0x7f0e0003;

  public static final int apply_background = 0x7f0e0004;

  public static final int apply_in_audit = 0x7f0e0005;

  public static final int back_black = 0x7f0e0006;

  public static final int back_white = 0x7f0e0007;

  /**
   * The full name decides the order, so "bg_d..." takes 0x08 before "bg_g..." at 0x09.
   */
  public static final int bg_default_gym_team = 0x7f0e0008;

  public static final int bg_gym_team = 0x7f0e0009;

  public static final int bg_honor_titlebar = 0x7f0e000a;

  public static final int bg_honor_top_classic = 0x7f0e000b;

  public static final int bg_search_title_bar = 0x7f0e000c;

  public static final int bg_service = 0x7f0e000d;

  public static final int bottom = 0x7f0e000e;

  public static final int channel = 0x7f0e000f;

  public static final int close = 0x7f0e0010;

  /**
   * A bare name sorts before the same name with a suffix, so collection gets 0x11 and collection_s
   * gets 0x12.
   */
  public static final int collection = 0x7f0e0011;

  public static final int collection_s = 0x7f0e0012;

  public static final int comment = 0x7f0e0013;

  public static final int comment_n = 0x7f0e0014;

  public static final int comment_small = 0x7f0e0015;

  public static final int data_null = 0x7f0e0016;

  public static final int data_null_comments = 0x7f0e0017;

  public static final int dd = 0x7f0e0018;

  public static final int default_construct_theory_pic = 0x7f0e0019;

  /**
   * The four default_loading_pic variants run from 0x1a to 0x1d, with each shorter name ahead of
   * its longer extension.
   */
  public static final int default_loading_pic = 0x7f0e001a;

  public static final int default_loading_pic_error = 0x7f0e001b;

  public static final int default_loading_pic_rect = 0x7f0e001c;

  public static final int default_loading_pic_rect_error = 0x7f0e001d;

  public static final int defult_new_img = 0x7f0e001e;

  public static final int dialog_loading_icon = 0x7f0e001f;

  public static final int effect_bg = 0x7f0e0020;

  public static final int effect_n = 0x7f0e0021;

  public static final int effect_s = 0x7f0e0022;

  public static final int error_img = 0x7f0e0023;

  public static final int error_img_square = 0x7f0e0024;

  /**
   * Traced order: fabulous is 0x25, then fabulous_details_n 0x26 and fabulous_details_s 0x27 ('d'
   * < 'n'), then fabulous_n 0x28.
   */
  public static final int fabulous = 0x7f0e0025;

  public static final int fabulous_details_n = 0x7f0e0026;

  public static final int fabulous_details_s = 0x7f0e0027;

  public static final int fabulous_n = 0x7f0e0028;

  public static final int fabulous_s = 0x7f0e0029;

  public static final int fabulous_small = 0x7f0e002a;

  public static final int fabulous_small_s = 0x7f0e002b;

  public static final int follow_empty = 0x7f0e002c;

  public static final int follow_up = 0x7f0e002d;

  public static final int function_n = 0x7f0e002e;

  public static final int function_s = 0x7f0e002f;

  /**
   * Because they share a prefix, the twenty g_ entries sit together, from 0x30 (g_apply) to 0x43
   * (g_set_up).
   */
  public static final int g_apply = 0x7f0e0030;

  public static final int g_arrow = 0x7f0e0031;

  public static final int g_browse_empty = 0x7f0e0032;

  public static final int g_collection = 0x7f0e0033;

  public static final int g_collection_empty = 0x7f0e0034;

  public static final int g_comment = 0x7f0e0035;

  public static final int g_fabulous = 0x7f0e0036;

  public static final int g_fabulous_empty = 0x7f0e0037;

  public static final int g_feedback = 0x7f0e0038;

  public static final int g_history = 0x7f0e0039;

  public static final int g_knock_empty = 0x7f0e003a;

  public static final int g_knock_out = 0x7f0e003b;

  public static final int g_like = 0x7f0e003c;

  public static final int g_my = 0x7f0e003d;

  public static final int g_news = 0x7f0e003e;

  public static final int g_photo = 0x7f0e003f;

  public static final int g_select = 0x7f0e0040;

  public static final int g_selection = 0x7f0e0041;

  public static final int g_selection_n = 0x7f0e0042;

  public static final int g_set_up = 0x7f0e0043;

  /**
   * Alphabetical order puts guide_three (0x45) before guide_two (0x46). Stepping through these IDs
   * by adding one would visit them as one, three, two.
   */
  public static final int guide_one = 0x7f0e0044;

  public static final int guide_three = 0x7f0e0045;

  public static final int guide_two = 0x7f0e0046;

  public static final int head_portrait = 0x7f0e0047;

  public static final int home_no_login = 0x7f0e0048;

  public static final int home_release = 0x7f0e0049;

  public static final int home_search = 0x7f0e004a;

  /**
   * "ic_" sorts before "icon" because '_' is below 'o', so ic_search_clean_img is 0x4b, ahead of
   * icon_headline at 0x4c.
   */
  public static final int ic_search_clean_img = 0x7f0e004b;

  public static final int icon_headline = 0x7f0e004c;

  public static final int icon_headline_news = 0x7f0e004d;

  public static final int icon_news_details_collect = 0x7f0e004e;

  public static final int icon_news_details_collect_selected = 0x7f0e004f;

  public static final int icon_news_details_comment = 0x7f0e0050;

  public static final int icon_news_details_forward = 0x7f0e0051;

  public static final int icon_news_details_like = 0x7f0e0052;

  public static final int icon_news_details_like_selected = 0x7f0e0053;

  public static final int icon_news_more_drop_down = 0x7f0e0054;

  public static final int icon_preach_activity = 0x7f0e0055;

  public static final int icon_preach_dynamics = 0x7f0e0056;

  public static final int icon_preach_study = 0x7f0e0057;

  public static final int icon_preach_venue = 0x7f0e0058;

  /**
   * icon_search (0x59) and icon_search_not_found (0x5a) are adjacent only because nothing else
   * sorts between them.
   */
  public static final int icon_search = 0x7f0e0059;

  public static final int icon_search_not_found = 0x7f0e005a;

  public static final int knock_out = 0x7f0e005b;

  public static final int latest_revelations = 0x7f0e005c;

  public static final int logged_in = 0x7f0e005d;

  public static final int logo_icon_new = 0x7f0e005e;

  public static final int logo_icon_new_share = 0x7f0e005f;

  public static final int logo_icon_round_new = 0x7f0e0060;

  public static final int logo_top_in = 0x7f0e0061;

  public static final int logo_top_in_red = 0x7f0e0062;

  public static final int logo_top_new = 0x7f0e0063;

  public static final int mark = 0x7f0e0064;

  public static final int mark_red = 0x7f0e0065;

  public static final int message_blank = 0x7f0e0066;

  public static final int micro_blog = 0x7f0e0067;

  public static final int my_bg = 0x7f0e0068;

  /**
   * The six my_message_read entries fill 0x69 to 0x6e, with the _n forms first and then the _s
   * forms.
   */
  public static final int my_message_read_n = 0x7f0e0069;

  public static final int my_message_read_n_new = 0x7f0e006a;

  public static final int my_message_read_n_yellow = 0x7f0e006b;

  public static final int my_message_read_s = 0x7f0e006c;

  public static final int my_message_read_s_new = 0x7f0e006d;

  public static final int my_message_read_s_yellow = 0x7f0e006e;

  public static final int my_n = 0x7f0e006f;

  public static final int my_nch_bg = 0x7f0e0070;

  public static final int my_s = 0x7f0e0071;

  /**
   * navbar_meau_white takes 0x72, ahead of navbar_menu_red at 0x73, because 'a' sorts before 'n'.
   */
  public static final int navbar_meau_white = 0x7f0e0072;

  public static final int navbar_menu_red = 0x7f0e0073;

  /**
   * "new_" sorts before "news" ('_' < 's'), so new_n (0x74) and new_s (0x75) come right before
   * news_all_comment (0x76).
   */
  public static final int new_n = 0x7f0e0074;

  public static final int new_s = 0x7f0e0075;

  public static final int news_all_comment = 0x7f0e0076;

  public static final int news_collect_n = 0x7f0e0077;

  public static final int news_collect_s = 0x7f0e0078;

  public static final int news_comment = 0x7f0e0079;

  public static final int news_details_titlebar_bg = 0x7f0e007a;

  public static final int news_details_titlebar_logo = 0x7f0e007b;

  public static final int news_hot_comment = 0x7f0e007c;

  public static final int news_like_n = 0x7f0e007d;

  public static final int news_like_s = 0x7f0e007e;

  public static final int news_more_collect = 0x7f0e007f;

  public static final int news_more_like = 0x7f0e0080;

  public static final int news_more_share = 0x7f0e0081;

  public static final int news_share = 0x7f0e0082;

  public static final int news_write_comment = 0x7f0e0083;

  /**
   * As with the guide_ entries, paly_three_icon (0x85) falls between paly_one_icon (0x84) and
   * paly_two_icon (0x86).
   */
  public static final int paly_one_icon = 0x7f0e0084;

  public static final int paly_three_icon = 0x7f0e0085;

  public static final int paly_two_icon = 0x7f0e0086;

  /**
   * The photo_ entries (0x87–0x8d) precede photopicker_add_image (0x8e) because '_' is below 'p'.
   */
  public static final int photo_btn_selected = 0x7f0e0087;

  public static final int photo_btn_unselected = 0x7f0e0088;

  public static final int photo_camera = 0x7f0e0089;

  public static final int photo_dir_choose = 0x7f0e008a;

  public static final int photo_loading = 0x7f0e008b;

  public static final int photo_text_indicator_normal = 0x7f0e008c;

  public static final int photo_text_indicator_pressed = 0x7f0e008d;

  public static final int photopicker_add_image = 0x7f0e008e;

  public static final int photopicker_delete = 0x7f0e008f;

  public static final int pic_honor_model = 0x7f0e0090;

  public static final int picture_add_video = 0x7f0e0091;

  public static final int platform_bg = 0x7f0e0092;

  public static final int platform_n = 0x7f0e0093;

  public static final int platform_s = 0x7f0e0094;

  public static final int play = 0x7f0e0095;

  public static final int qq = 0x7f0e0096;

  public static final int ranking_banner_a = 0x7f0e0097;

  public static final int registered_password = 0x7f0e0098;

  public static final int registered_select = 0x7f0e0099;

  public static final int registered_uncheck = 0x7f0e009a;

  public static final int registered_username = 0x7f0e009b;

  public static final int registered_verification = 0x7f0e009c;

  public static final int release = 0x7f0e009d;

  public static final int reporter_help_n = 0x7f0e009e;

  public static final int reporter_help_s = 0x7f0e009f;

  public static final int return_arrow = 0x7f0e00a0;

  public static final int search = 0x7f0e00a1;

  public static final int search_icon_no = 0x7f0e00a2;

  public static final int search_icon_search = 0x7f0e00a3;

  /**
   * The fifteen service_ entries run from 0xa4 to 0xb2. service_n (0xad) and service_s (0xaf) are
   * not adjacent, because service_plane_ticket (0xae) sorts between them.
   */
  public static final int service_automobile = 0x7f0e00a4;

  public static final int service_break_faith = 0x7f0e00a5;

  public static final int service_come_on = 0x7f0e00a6;

  public static final int service_delicious_food = 0x7f0e00a7;

  public static final int service_empty = 0x7f0e00a8;

  public static final int service_express = 0x7f0e00a9;

  public static final int service_hotel = 0x7f0e00aa;

  public static final int service_long_distance = 0x7f0e00ab;

  public static final int service_menu = 0x7f0e00ac;

  public static final int service_n = 0x7f0e00ad;

  public static final int service_plane_ticket = 0x7f0e00ae;

  public static final int service_s = 0x7f0e00af;

  public static final int service_social_security = 0x7f0e00b0;

  public static final int service_train = 0x7f0e00b1;

  public static final int service_weather = 0x7f0e00b2;

  /**
   * The nine share entries run from 0xb3 to 0xbb. share comes first because it is the bare prefix.
   */
  public static final int share = 0x7f0e00b3;

  public static final int share_copy_link = 0x7f0e00b4;

  public static final int share_details = 0x7f0e00b5;

  public static final int share_qq = 0x7f0e00b6;

  public static final int share_qq_space = 0x7f0e00b7;

  public static final int share_refresh = 0x7f0e00b8;

  public static final int share_small = 0x7f0e00b9;

  public static final int share_wechat = 0x7f0e00ba;

  public static final int share_wechat_circle = 0x7f0e00bb;

  public static final int sign = 0x7f0e00bc;

  public static final int small_video_play = 0x7f0e00bd;

  public static final int splash_bg = 0x7f0e00be;

  public static final int splash_logo = 0x7f0e00bf;

  public static final int splash_logo_title = 0x7f0e00c0;

  public static final int splash_logo_upside_down = 0x7f0e00c1;

  public static final int startup_page_new = 0x7f0e00c2;

  /**
   * The seven tabbar pairs each place _normal directly before _selected, so in this listing
   * selected equals normal plus one. For example, tabbar_home is 0xc5 and 0xc6. This relation
   * rests only on sort order, so code should use the names, not arithmetic on the values.
   */
  public static final int tabbar_activity_normal = 0x7f0e00c3;

  public static final int tabbar_activity_selected = 0x7f0e00c4;

  public static final int tabbar_home_normal = 0x7f0e00c5;

  public static final int tabbar_home_selected = 0x7f0e00c6;

  public static final int tabbar_honor_normal = 0x7f0e00c7;

  public static final int tabbar_honor_selected = 0x7f0e00c8;

  public static final int tabbar_mine_normal = 0x7f0e00c9;

  public static final int tabbar_mine_selected = 0x7f0e00ca;

  public static final int tabbar_preach_normal = 0x7f0e00cb;

  public static final int tabbar_preach_selected = 0x7f0e00cc;

  public static final int tabbar_search_normal = 0x7f0e00cd;

  public static final int tabbar_search_selected = 0x7f0e00ce;

  public static final int tabbar_service_normal = 0x7f0e00cf;

  public static final int tabbar_service_selected = 0x7f0e00d0;

  public static final int telephone = 0x7f0e00d1;

  /**
   * "title_" entries precede "titlebar" ones (0xd6 onward) because '_' is below 'b'.
   */
  public static final int title_bar_more = 0x7f0e00d2;

  public static final int title_bar_more_white = 0x7f0e00d3;

  public static final int title_close = 0x7f0e00d4;

  public static final int title_close_new = 0x7f0e00d5;

  public static final int titlebar_logo_black = 0x7f0e00d6;

  public static final int titlebar_logo_white = 0x7f0e00d7;

  public static final int titlebar_search = 0x7f0e00d8;

  /**
   * The three toast entries are 0x7f0e00d9, 0x7f0e00da and 0x7f0e00db, in the order err, info,
   * suc.
   */
  public static final int toast_err = 0x7f0e00d9;

  public static final int toast_info = 0x7f0e00da;

  public static final int toast_suc = 0x7f0e00db;

  public static final int topic_of_conversation = 0x7f0e00dc;

  public static final int update_info_delete = 0x7f0e00dd;

  public static final int upload_photos = 0x7f0e00de;

  public static final int upload_photos_updata = 0x7f0e00df;

  public static final int video_n = 0x7f0e00e0;

  public static final int video_play = 0x7f0e00e1;

  public static final int video_play_icon = 0x7f0e00e2;

  public static final int video_s = 0x7f0e00e3;

  public static final int wechat = 0x7f0e00e4;

  /**
   * Last field: its low half 0x00e5 is 229, so the class holds 230 image constants, numbered 0
   * through 229.
   */
  public static final int write_comment = 0x7f0e00e5;

  /**
   * The private constructor stops other classes from creating instances; the class has no instance
   * state.
   */
  private R$mipmap() {}
}
