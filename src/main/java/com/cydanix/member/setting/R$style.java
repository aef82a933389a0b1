/*
 * Declares integer style resource IDs for the member settings package, one public static int per
 * style name.
 */
package com.cydanix.member.setting;

public final class R$style {
  public static int member_setting_divider = 2131886889;

  public static int member_setting_switch = 2131886890;

  public static int member_setting_title = 2131886891;

  public static int member_setting_title_2 = 2131886892;

  public static int setting_container = 2131886943;
}
