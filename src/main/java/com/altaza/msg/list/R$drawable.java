/*
 * Holds two int drawable resource ids as public static fields.
 */
package com.altaza.msg.list;

public final class R$drawable {
    public static int bg_meow_item_game_news = 2131230856;

    public static int msg_ic_ach_level = 2131231272;
}
