/*
 * Holds integer resource identifiers for the game record icons: draw, lost, win and versus images.
 */
package com.misarix.msg.game;

public final class R$drawable {
  public static int msg_ic_game_draw = 0x7f08022f;

  public static int msg_ic_game_lost = 0x7f080231;

  public static int msg_ic_game_vs = 0x7f080232;

  public static int msg_ic_game_win = 0x7f080233;
}
