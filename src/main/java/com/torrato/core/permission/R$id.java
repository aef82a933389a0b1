/*
 * Integer view IDs for the description, icon, title and container views in the permission layouts.
 */
package com.torrato.core.permission;

public final class R$id {
  public static int desc = 0x7f090105;
  
  public static int desc_wrapper = 0x7f090106;
  
  public static int icon = 0x7f0901b8;
  
  public static int permission_container = 0x7f0903f1;
  
  public static int title = 0x7f09052a;
}
