/*
 * Declares integer view IDs for the member settings screen, its top section and its shared rows,
 * with one public static int for each view name.
 */
package com.cydanix.member.setting;

public final class R$id {
  public static int cv_root = 2131296507;

  public static int item_black_list = 2131296733;

  public static int item_delete_account = 2131296734;

  public static int item_feedback = 2131296735;

  public static int item_member_language = 2131296739;

  public static int item_music_progress_bar = 2131296740;

  public static int item_music_setting = 2131296741;

  public static int item_music_switch_btn = 2131296742;

  public static int item_music_tv_title = 2131296743;

  public static int item_pet_audio_setting = 2131296744;

  public static int item_pet_audio_switch_btn = 2131296745;

  public static int item_pet_audio_tv_title = 2131296746;

  public static int item_user_agreement = 2131296748;

  public static int item_user_privacy = 2131296749;

  public static int item_version_check = 2131296750;

  /**
   * iv_arrow, tv_badge, tv_more_title and view_split_line name the children of the shared row
   * layout; since seven rows repeat them, lookups by these IDs are made from a single row's view.
   */
  public static int iv_arrow = 2131296771;

  public static int iv_cat_bg = 2131296782;

  public static int iv_header_back = 2131296801;

  /**
   * profile_member_barrier and profile_tv_edit are looked up inside the view found under
   * setting_cl_mine.
   */
  public static int profile_member_barrier = 2131297294;

  public static int profile_tv_edit = 2131297301;

  public static int setting_cl_mine = 2131297430;

  public static int setting_cv_mine = 2131297431;

  public static int setting_ll_title_bar = 2131297432;

  public static int setting_sv_container = 2131297433;

  public static int setting_tv_mine_title = 2131297434;

  public static int setting_tv_setting_title = 2131297435;

  public static int tv_badge = 2131297628;

  public static int tv_more_title = 2131297696;

  public static int tv_quit_login = 2131297714;

  public static int view_split_line = 2131297813;
}
