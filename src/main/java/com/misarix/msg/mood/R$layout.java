/*
 * Layout identifiers for the mood calendar fragment, the selected and unselected day items, and
 * the month item.
 */
package com.misarix.msg.mood;

public final class R$layout {
  public static int meow_fragment_mood_calendar = 0x7f0c0094;

  public static int msg_item_mood_day_select = 0x7f0c0103;

  public static int msg_item_mood_day_unselect = 0x7f0c0104;

  public static int msg_item_mood_month = 0x7f0c0105;
}
