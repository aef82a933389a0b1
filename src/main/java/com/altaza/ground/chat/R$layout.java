/*
 * Holds two int layout ids, each inflated by one chat binding class.
 */
package com.altaza.ground.chat;

public final class R$layout {
    public static int fragment_square_chat_list = 2131492943;

    public static int square_item_chat = 2131493208;
}
