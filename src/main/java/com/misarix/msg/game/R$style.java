/*
 * Text style identifiers for game record text, in plain and bold forms.
 */
package com.misarix.msg.game;

public final class R$style {
  public static int msg_item_game_records_txt = 0x7f120335;

  public static int msg_item_game_records_txt_bold = 0x7f120336;
}
