/*
 * Maps color names to integer resource identifiers, not to ARGB color values. A caller resolves an
 * identifier through Context or Resources, for example with getColor(id), which returns the color
 * for the current theme and configuration. The identifiers are spaced one apart from
 * msg_audio_record_button_text_gray onward, while color_theme_yellow sits apart from them.
 */
package com.cydanix.msg.msg_api;

public final class R$color {
    /**
     * These fields are static but not final, so they are not compile-time constants. They
     * therefore cannot be used as switch case labels, and code that branches on them must compare
     * with if statements.
     */
    public static int color_theme_yellow = 2131099717;
    public static int msg_audio_record_button_text_gray = 2131099845;
    public static int msg_audio_red_color = 2131099846;
    public static int msg_bg_tab_oval_color = 2131099847;
    public static int msg_bg_tab_oval_color2 = 2131099848;
    public static int msg_button_click_gray_color = 2131099849;
    public static int msg_circle_progress = 2131099850;
    public static int msg_color_text_blue_new = 2131099851;
    public static int msg_conversation_bg = 2131099852;
    public static int msg_conversation_list_click = 2131099853;
    public static int msg_conversation_list_divider = 2131099854;
    public static int msg_conversation_live_float_sub_desc = 2131099855;
    public static int msg_conversation_msg_bg = 2131099856;
    public static int msg_conversation_msg_input_color = 2131099857;
    public static int msg_conversation_online = 2131099858;
    public static int msg_conversation_unmatch_bg = 2131099859;
    public static int msg_divider_gray_color = 2131099860;
    public static int msg_item_text_black = 2131099861;
    public static int msg_item_text_blue = 2131099862;
    public static int msg_item_time_text = 2131099863;
    public static int msg_message_input_bg = 2131099864;
    public static int msg_message_input_top_divider = 2131099865;
    public static int msg_normal_text_black = 2131099866;
    public static int msg_normal_white = 2131099867;
    public static int msg_selector_send_button_gray = 2131099868;
    public static int msg_selector_send_button_normal = 2131099869;
    public static int msg_text_gray_color = 2131099870;
    public static int msg_text_litte_black_color = 2131099871;
}
