/*
 * Holds style resource ids for achievement detail progress views and item logos as static int
 * fields.
 */
package com.misarix.msg.arch;

public final class R$style {
  public static int ach_detail_iv_progress = 0x7f12030a;

  public static int ach_detail_tv_progress = 0x7f12030b;

  public static int ach_item_logo = 0x7f12030c;

  public static int ach_item_logo_arch = 0x7f12030d;
}
