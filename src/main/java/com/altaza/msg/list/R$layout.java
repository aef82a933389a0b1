/*
 * Holds the int layout ids of the message list module; the three fragment layouts and
 * holder_meow_con each have a binding class that inflates them.
 */
package com.altaza.msg.list;

public final class R$layout {
    public static int fragment_meow_con_friend = 2131492937;

    public static int fragment_meow_con_game_news = 2131492938;

    public static int fragment_meow_con_list = 2131492939;

    public static int holder_meow_con = 2131492944;

    public static int holder_meow_con_pet = 2131492945;

    public static int holder_meow_core = 2131492946;

    public static int holder_meow_game_news = 2131492947;

    public static int holder_meow_game_news_dessert = 2131492948;

    public static int holder_view_game_news_core = 2131492949;
}
