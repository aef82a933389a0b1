/*
 * Style identifiers for mood item icons and their text, with separate selected and unselected text
 * styles.
 */
package com.misarix.msg.mood;

public final class R$style {
  public static int item_mood_icon = 0x7f12031e;

  public static int item_mood_text = 0x7f12031f;

  public static int item_mood_text_select = 0x7f120320;

  public static int item_mood_text_unselect = 0x7f120321;
}
