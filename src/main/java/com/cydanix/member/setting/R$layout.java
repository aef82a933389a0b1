/*
 * Lists integer layout IDs for the member settings screen layouts, one static int per layout name.
 */
package com.cydanix.member.setting;

public final class R$layout {
  public static int fragment_meow_member_setting = 2131492940;

  public static int fragment_meow_member_setting_top = 2131492941;

  public static int item_meow_more_common = 2131492965;
}
