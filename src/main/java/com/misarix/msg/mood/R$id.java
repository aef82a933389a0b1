/*
 * Integer view identifiers for the mood calendar screen and its day items, matching the names the
 * mood binding classes look up.
 */
package com.misarix.msg.mood;

public final class R$id {
  /**
   * iv_mood_day and tv_mood_day are shared by both the selected and unselected day item bindings.
   */
  public static int iv_mood_day = 0x7f09022c;

  public static int msg_cl_container = 0x7f090337;

  public static int msg_iv_close = 0x7f09034b;

  public static int msg_iv_end = 0x7f09034d;

  public static int msg_iv_start = 0x7f090361;

  public static int msg_rv_mood_calendar = 0x7f090375;

  public static int msg_rv_mood_month = 0x7f090376;

  public static int msg_tv_mood_calendar_title = 0x7f090393;

  public static int msg_tv_title = 0x7f0903a1;

  public static int tv_mood_day = 0x7f09059f;
}
