/*
 * Holds one drawable resource identifier as a static int field that is not final.
 */
package com.altaza.msg.report;

public final class R$drawable {
  public static int meow_bg_pet_report_title = 0x7f080197;
}
