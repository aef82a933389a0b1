/*
 * Three layout ids; each binding's inflate() hands one to LayoutInflater.inflate.
 */
package com.misarix.live.magnet;

public final class R$layout {
  public static int live_fragment_float_expand_panel = 2131492972;

  public static int live_fragment_float_view = 2131492973;

  public static int live_item_member = 2131492974;
}
