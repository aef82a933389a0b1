/*
 * Integer resource IDs for the permission activity layout and its description item layout.
 */
package com.torrato.core.permission;

public final class R$layout {
  public static int activity_permission = 0x7f0c001d;
  
  public static int item_desc = 0x7f0c0064;
}
