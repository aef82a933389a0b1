/*
 * Holds five int view ids that the chat binding classes pass to ViewBindings.findChildViewById.
 */
package com.altaza.ground.chat;

public final class R$id {
    public static int square_fl_input = 2131297477;

    public static int square_iv_avatar = 2131297478;

    public static int square_rv_chat_list = 2131297479;

    public static int square_space_top = 2131297480;

    public static int square_tv_content = 2131297481;
}
