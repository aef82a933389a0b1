/*
 * Holds the integer ID of a single style resource.
 */
package com.torrato.friend;

public final class R$style {
  public static int FullSreenDialogTheme = 2131886321;
}
