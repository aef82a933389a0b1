/*
 * Holds the integer resource ID of the translucent permission style.
 */
package com.torrato.core.permission;

public final class R$style {
  public static int Permission_Translucent = 0x7f12010b;
}
