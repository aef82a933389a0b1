/*
 * Maps thirteen view ids to static int fields. The expand-panel and member-item bindings pass ten
 * of these to findChildViewById in bind(). The container and magnet-view ids are not looked up
 * there, since those bindings take the root view itself.
 */
package com.misarix.live.magnet;

public final class R$id {
  public static int live_cl_container = 2131296913;

  public static int live_divider = 2131296914;

  public static int live_divider_bottom_1 = 2131296915;

  public static int live_divider_bottom_2 = 2131296916;

  public static int live_fl_item_container = 2131296917;

  public static int live_fl_magnet_view = 2131296918;

  public static int live_ic_mic_switch = 2131296919;

  public static int live_ic_voice_switch = 2131296920;

  public static int live_iv_avatar = 2131296921;

  public static int live_iv_mic = 2131296922;

  public static int live_iv_room_close = 2131296923;

  public static int live_rv_members = 2131296924;

  public static int live_tv_countdown = 2131296925;
}
