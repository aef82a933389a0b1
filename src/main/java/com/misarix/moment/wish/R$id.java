/*
 * Maps thirty-six view ids to static int fields, grouped by the dialog_, view_ and wish_ name
 * prefixes. Within the dialog_ and view_ groups the values have gaps: dialog_iv_close is
 * 2131296531 and dialog_iv_dot is 2131296533. Code must therefore refer to each id by its field,
 * not by an offset from another id.
 */
package com.misarix.moment.wish;

public final class R$id {
  public static int dialog_fl_container = 2131296528;

  public static int dialog_iv_close = 2131296531;

  public static int dialog_iv_dot = 2131296533;

  public static int dialog_tv_title = 2131296542;

  public static int view_fl_content = 2131297802;

  public static int view_iv_more = 2131297806;

  public static int view_recycler_view = 2131297811;

  public static int view_refresh_view = 2131297812;

  public static int view_tv_content = 2131297821;

  /**
   * First of the wish_ ids. The 27 fields from here to wish_v_records run without gaps, from
   * 2131297837 to 2131297863, in the same order as their names.
   */
  public static int wish_et_content = 2131297837;

  public static int wish_fl_container = 2131297838;

  public static int wish_fl_input = 2131297839;

  public static int wish_iv_avatar = 2131297840;

  public static int wish_iv_camera = 2131297841;

  public static int wish_iv_del = 2131297842;

  public static int wish_iv_image = 2131297843;

  public static int wish_iv_like = 2131297844;

  public static int wish_iv_mine = 2131297845;

  public static int wish_iv_more = 2131297846;

  public static int wish_iv_notice = 2131297847;

  public static int wish_iv_preview = 2131297848;

  public static int wish_iv_publish = 2131297849;

  public static int wish_iv_records = 2131297850;

  public static int wish_iv_status = 2131297851;

  public static int wish_loading_view = 2131297852;

  public static int wish_tv_content = 2131297853;

  public static int wish_tv_like = 2131297854;

  public static int wish_tv_limit = 2131297855;

  public static int wish_tv_new_like = 2131297856;

  public static int wish_tv_nickname = 2131297857;

  public static int wish_tv_records = 2131297858;

  public static int wish_tv_status = 2131297859;

  public static int wish_tv_time = 2131297860;

  public static int wish_tv_title = 2131297861;

  public static int wish_v_like = 2131297862;

  public static int wish_v_records = 2131297863;
}
