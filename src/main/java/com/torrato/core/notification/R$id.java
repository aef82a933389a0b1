/*
 * Integer view IDs named for an open view and a reject view.
 */
package com.torrato.core.notification;

public final class R$id {
  public static int tv_open = 0x7f0905a6;
  
  public static int tv_reject = 0x7f0905b4;
}
