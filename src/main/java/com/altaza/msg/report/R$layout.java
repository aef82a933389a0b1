/*
 * Holds layout resource identifiers. Each one is inflated by the inflate method of exactly one
 * binding class in the databinding package.
 */
package com.altaza.msg.report;

public final class R$layout {
  public static int meow_fragment_pet_input = 0x7f0c0098;

  public static int meow_fragment_pet_report_content = 0x7f0c0099;

  public static int meow_item_pet_report_custom = 0x7f0c00b2;

  public static int meow_item_pet_report_option = 0x7f0c00b3;

  public static int meow_item_pet_report_title = 0x7f0c00b4;
}
