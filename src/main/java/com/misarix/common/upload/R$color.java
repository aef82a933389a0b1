/*
 * Holds integer resource IDs for the three colors that CircleProgressBar reads when it sets up its
 * ring paints.
 */
package com.misarix.common.upload;

public final class R$color {
  public static int moment_publish_take_shot_circle_bg_color = 0x7f0600c2;
  public static int moment_publish_take_shot_circle_fore_bottom_color = 0x7f0600c3;
  public static int moment_publish_take_shot_circle_fore_top_color = 0x7f0600c4;
}
