/*
 * Holds style and theme identifiers, which are passed where a theme is expected, such as a Dialog
 * constructor.
 */
package com.cydanix.msg.msg_api;

public final class R$style {
    public static int FullSreenDialogTheme = 2131886321;
    public static int msg_detail_top_text = 2131886900;
    public static int msg_list_game_invite_btn = 2131886903;
    public static int msg_list_iv = 2131886904;
    public static int msg_list_text = 2131886906;
}
