/*
 * Holds the integer resource ID of the open-notification dialog layout.
 */
package com.torrato.core.notification;

public final class R$layout {
  public static int dialog_open_notification = 0x7f0c003c;
}
