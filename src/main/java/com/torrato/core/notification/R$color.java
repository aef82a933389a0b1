/*
 * Integer resource IDs for an accent color and a default notification color.
 */
package com.torrato.core.notification;

public final class R$color {
  public static int colorAccent = 0x7f060033;
  
  public static int color_default_notification_color = 0x7f060044;
}
