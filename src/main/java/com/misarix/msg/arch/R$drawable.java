/*
 * Exposes two drawable resource ids as static int fields, addressed by name.
 */
package com.misarix.msg.arch;

public final class R$drawable {
  public static int member_bg_ach_progress = 0x7f080183;

  public static int member_bg_count = 0x7f080184;
}
