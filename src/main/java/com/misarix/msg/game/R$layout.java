/*
 * Layout identifiers inflated by the match fragment and game record item bindings.
 */
package com.misarix.msg.game;

public final class R$layout {
  public static int msg_fragment_game_match = 0x7f0c00d4;

  public static int msg_item_game_record = 0x7f0c00dd;
}
