/*
 * Names the layout resources as static int fields; each of the six binding classes in this package
 * inflates exactly one of them.
 */
package com.misarix.msg.arch;

public final class R$layout {
  public static int member_fragment_ach_bottom = 0x7f0c0086;

  public static int member_fragment_ach_detail_content = 0x7f0c0087;

  public static int member_fragment_ach_list_bottom = 0x7f0c0088;

  public static int member_fragment_ach_list_content = 0x7f0c0089;

  public static int member_item_ach = 0x7f0c008b;

  public static int member_item_arch_hint = 0x7f0c008c;
}
