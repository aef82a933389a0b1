/*
 * Holds one public static int resource identifier for a drawable.
 */
package com.torrato.feature.webview;

public final class R$drawable {
  public static int webview_ic_back_black = 2131231607;
}
