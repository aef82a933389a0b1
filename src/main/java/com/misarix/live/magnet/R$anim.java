/*
 * Holds static int ids for three animation resources, read by field name.
 */
package com.misarix.live.magnet;

public final class R$anim {
  public static int live_panel_expand_in = 2130772009;

  public static int live_panel_fold_in = 2130772010;

  public static int live_panel_fold_out = 2130772011;
}
