/*
 * Holds one color resource identifier as a mutable static int field.
 */
package com.altaza.msg.report;

public final class R$color {
  public static int meow_pet_report_text_color = 0x7f0600c0;
}
