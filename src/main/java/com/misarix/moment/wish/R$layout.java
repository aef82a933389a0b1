/*
 * Maps six layout names to static int ids, the form LayoutInflater.inflate takes as its first
 * argument.
 */
package com.misarix.moment.wish;

public final class R$layout {
  public static int wish_fragment_detail = 2131493310;

  public static int wish_fragment_list_bottom = 2131493311;

  public static int wish_fragment_publish = 2131493312;

  public static int wish_item_detail = 2131493313;

  public static int wish_item_detail_member = 2131493314;

  public static int wish_item_list = 2131493315;
}
