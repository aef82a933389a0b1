package com.torrato.feature.webview;

/**
 * Public static int identifiers for this feature's string resources, such as dialog button and
 * permission dialog texts. The values are resource ids, not the texts.
 */
public final class R$string {
  public static int webview_dialog_negative_button = 2131823014;
  
  public static int webview_dialog_positive_button = 2131823015;
  
  public static int webview_permission_dialog_content_text = 2131823016;
  
  public static int webview_permission_dialog_positive_text = 2131823017;
  
  public static int webview_permission_dialog_storage_permission = 2131823018;
  
  public static int webview_permission_dialog_title_text = 2131823019;
}
