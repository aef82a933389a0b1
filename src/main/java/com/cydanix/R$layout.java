/*
 * Static int identifiers for five named layouts, held in public non-final fields.
 */
package com.cydanix;

public final class R$layout {
    public static int activity_main = 2131492892;
    public static int fragment_forbidden_words_content = 2131492936;
    public static int meow_fragment_game_invite = 2131493010;
    public static int meow_fragment_msg_top = 2131493015;
    public static int meow_fragment_top_floating = 2131493032;
}
