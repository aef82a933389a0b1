/*
 * Integer resource IDs for drawables named for a default notification icon and for dialog and
 * permission-button shapes.
 */
package com.torrato.core.notification;

public final class R$drawable {
  public static int notification_ic_default_notify = 0x7f080292;
  
  public static int notification_shape_dialog_all = 0x7f080294;
  
  public static int notification_shape_dialog_cancel = 0x7f080295;
  
  public static int notification_shape_permission_button_bg = 0x7f080296;
}
