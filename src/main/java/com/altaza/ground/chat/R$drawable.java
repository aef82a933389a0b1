/*
 * Holds one int drawable resource id as a public static field.
 */
package com.altaza.ground.chat;

public final class R$drawable {
    public static int square_bg_item_chat = 2131231455;
}
