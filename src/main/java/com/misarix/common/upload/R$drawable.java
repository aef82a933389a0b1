/*
 * Holds drawable resource IDs for icons used in this upload module.
 */
package com.misarix.common.upload;

public final class R$drawable {
  public static int icon_back_white = 0x7f080154;
  public static int moment_shot_album = 0x7f080211;
  public static int profile_ic_camera_switch = 0x7f0802a9;
}
