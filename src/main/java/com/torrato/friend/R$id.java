/*
 * Maps view ID names to the integer IDs of views in the layouts. The binding classes pass these
 * values to ViewBindings.findChildViewById and, when a lookup fails, to getResourceName to build
 * the error message. Several IDs are shared between layouts, so one field can name a different
 * view in each layout that uses it.
 */
package com.torrato.friend;

/**
 * The fields are static but not final, so each value is read at run time rather than copied in as
 * a constant.
 */
public final class R$id {
  public static int cl_meow_friend_search = 2131296452;

  public static int cl_result_root = 2131296454;

  public static int cl_root_view = 2131296456;

  public static int et_input = 2131296576;

  public static int iv_add_friend = 2131296766;

  /**
   * Looked up by MeowFriendScreenShotInviteBinding, which stores the view in its field altaZaIcon.
   */
  public static int iv_ai_meow = 2131296767;

  /**
   * Bound by both MeowFriendScreenShotInviteBinding and MeowFriendSearchResultItemBinding, each
   * time as a RoundCornerImageView named avatar.
   */
  public static int iv_avatar = 2131296773;

  /**
   * MeowFriendScreenShotInviteBinding expects the view with this ID to be a ConstraintLayout; a
   * view of another class here would fail the cast in bind.
   */
  public static int iv_bg = 2131296778;

  public static int iv_cat_left = 2131296783;

  public static int iv_cat_top = 2131296784;

  public static int iv_close = 2131296785;

  public static int iv_delete = 2131296789;

  public static int iv_empty = 2131296794;

  public static int iv_facebook = 2131296798;

  public static int iv_google_play = 2131296800;

  public static int iv_ins = 2131296804;

  public static int iv_invite_icon = 2131296806;

  public static int iv_ios_store = 2131296808;

  public static int iv_people_setting = 2131296816;

  public static int iv_pet_avatar = 2131296817;

  public static int iv_save_to_album = 2131296828;

  public static int iv_screen_shot = 2131296829;

  public static int iv_search_icon = 2131296830;

  public static int iv_share = 2131296832;

  public static int iv_snapchat = 2131296834;

  public static int iv_title_avatar = 2131296838;

  public static int iv_whatsapp = 2131296844;

  public static int iv_yarn_left = 2131296845;

  public static int iv_yarn_top = 2131296846;

  public static int layout_facebook = 2131296866;

  public static int layout_ins = 2131296872;

  public static int layout_snapchat = 2131296882;

  public static int layout_whatsapp = 2131296889;

  /**
   * Bound as a plain View called divider in MeowFriendSearchResultItemBinding.
   */
  public static int line = 2131296903;

  public static int ll_add_friend = 2131296929;

  public static int ll_empty = 2131296938;

  public static int loading = 2131296949;

  public static int rv_friend_space = 2131297369;

  public static int rv_result = 2131297375;

  public static int space_iv_cat_tag = 2131297458;

  public static int space_iv_intimacy = 2131297459;

  public static int space_iv_member_avatar = 2131297460;

  public static int space_iv_pet_avatar = 2131297461;

  public static int space_iv_shot = 2131297462;

  public static int space_sp_tag = 2131297463;

  public static int space_tv_cat_tag = 2131297464;

  public static int space_tv_intimacy_level = 2131297465;

  public static int space_tv_like_count = 2131297466;

  public static int space_tv_member_name = 2131297467;

  public static int space_tv_pet_name = 2131297468;

  public static int tv_add_friend = 2131297622;

  public static int tv_btn_search = 2131297632;

  public static int tv_desc = 2131297649;

  public static int tv_empty = 2131297656;

  /**
   * Shared by the screen-shot invite binding and the search-result item binding, both times as a
   * TextView named idText.
   */
  public static int tv_id = 2131297672;

  public static int tv_invite = 2131297680;

  public static int tv_invite_facebook = 2131297682;

  public static int tv_invite_ins = 2131297683;

  public static int tv_nickname = 2131297700;

  public static int tv_online = 2131297701;

  public static int tv_pet_level = 2131297705;

  public static int tv_search = 2131297725;

  public static int tv_snapchat = 2131297729;

  public static int tv_title = 2131297740;

  public static int tv_whatsapp = 2131297751;

  public static int url_friend_space = 2131297783;

  public static int v_space = 2131297791;
}
