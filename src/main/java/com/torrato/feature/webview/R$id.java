/*
 * Public static int view identifiers, one per named view in this feature's layouts; the binding
 * classes look views up by ids with these names.
 */
package com.torrato.feature.webview;

public final class R$id {
  public static int back_btn = 2131296371;
  
  public static int content = 2131296483;
  
  public static int title = 2131297578;
  
  public static int title_view = 2131297587;
  
  public static int title_wrapper = 2131297588;
  
  public static int webview = 2131297831;
  
  public static int webview_title = 2131297832;
  
  public static int webview_webview = 2131297833;
}
