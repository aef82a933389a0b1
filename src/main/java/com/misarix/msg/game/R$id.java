/*
 * Integer view identifiers for the game screens; the binding classes look up views under these
 * same names, such as tv_msg_cancel and msg_tv_time.
 */
package com.misarix.msg.game;

public final class R$id {
  public static int msg_iv_game_vs = 0x7f090356;

  public static int msg_iv_self = 0x7f09035f;

  public static int msg_iv_self_result = 0x7f090360;

  public static int msg_iv_target = 0x7f090363;

  public static int msg_iv_target_result = 0x7f090364;

  public static int msg_tv_self = 0x7f09039b;

  public static int msg_tv_target = 0x7f09039f;

  public static int msg_tv_time = 0x7f0903a0;

  /**
   * tv_msg_cancel, tv_msg_match and view_background are the three views the match fragment binding
   * requires.
   */
  public static int tv_msg_cancel = 0x7f0905a1;

  public static int tv_msg_match = 0x7f0905a3;

  public static int view_background = 0x7f090606;
}
