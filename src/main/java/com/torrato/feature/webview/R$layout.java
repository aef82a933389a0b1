/*
 * Public static int identifiers for this feature's three layout resources.
 */
package com.torrato.feature.webview;

public final class R$layout {
  public static int webview_dialog_fragment = 2131493307;
  
  public static int webview_fragment = 2131493308;
  
  public static int webview_title = 2131493309;
}
