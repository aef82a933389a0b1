/*
 * Maps view id names to int resource ids. The binding classes in the databinding package read
 * these ids to find child views, and several ids are shared between layouts.
 */
package com.misarix.msg.arch;

public final class R$id {
  /**
   * Both MemberFragmentAchBottomBinding and MemberFragmentAchListBottomBinding look up
   * dialog_fl_container, so both layouts must keep a FrameLayout under this id.
   */
  public static int dialog_fl_container = 0x7f090110;

  public static int dialog_iv_close = 0x7f090113;

  public static int dialog_tv_title = 0x7f09011e;

  /**
   * MemberFragmentAchDetailContentBinding, MemberFragmentAchListContentBinding and
   * MemberItemAchBinding all resolve member_iv_ach_logo as an ImageView, so a change here affects
   * all three.
   */
  public static int member_iv_ach_logo = 0x7f0902dc;

  public static int member_iv_mine = 0x7f0902dd;

  public static int member_iv_target = 0x7f0902de;

  public static int member_pb_logo = 0x7f0902df;

  public static int member_tv_ach_count = 0x7f0902e0;

  public static int member_tv_ach_desc = 0x7f0902e1;

  public static int member_tv_ach_level = 0x7f0902e2;

  public static int member_tv_ach_name = 0x7f0902e3;

  public static int member_tv_achievement = 0x7f0902e4;

  public static int member_tv_detail = 0x7f0902e5;

  public static int member_tv_mine = 0x7f0902e6;

  public static int member_tv_progress = 0x7f0902e7;

  public static int member_tv_target = 0x7f0902e8;

  public static int member_view_bg_top = 0x7f0902e9;

  public static int view_guide_line = 0x7f09060b;

  public static int wish_fl_container = 0x7f09062e;
}
