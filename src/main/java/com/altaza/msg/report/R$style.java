/*
 * Holds a single style resource identifier as a static int field.
 */
package com.altaza.msg.report;

public final class R$style {
  public static int meow_pet_report_text = 0x7f120333;
}
