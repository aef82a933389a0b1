/*
 * Holds layout resource ids as non-final static ints; each binding's inflate method passes its own
 * one of these to LayoutInflater.inflate before calling bind.
 */
package com.cydanix.msg.pet;

public final class R$layout {
    public static int home_item_ai_audio = 2131492950;
    /**
     * The ai and mine avatar bindings offer only bind, with no inflate, so a caller must inflate
     * these layouts itself and pass the resulting view to bind.
     */
    public static int home_item_ai_avatar = 2131492951;
    public static int home_item_ai_feed = 2131492952;
    public static int home_item_ai_loading = 2131492953;
    public static int home_item_ai_mood_list = 2131492954;
    public static int home_item_ai_text = 2131492955;
    public static int home_item_mine_audio = 2131492956;
    public static int home_item_mine_avatar = 2131492957;
    public static int home_item_mine_recognizing = 2131492958;
    public static int home_item_mine_text = 2131492959;
    public static int home_item_mood_calendar = 2131492960;
    public static int home_item_time = 2131492961;
    public static int msg_fragment_conversation_bottom = 2131493072;
    public static int msg_fragment_feedback_guide = 2131493075;
    public static int msg_fragment_meow_conversation_content = 2131493078;
    public static int msg_fragment_meow_conversation_conver = 2131493079;
    public static int msg_fragment_meow_conversation_detail = 2131493080;
    public static int msg_fragment_meow_conversation_interact = 2131493081;
    public static int msg_fragment_meow_interact_audio = 2131493082;
    public static int msg_item_quick_answer = 2131493127;
    public static int msg_view_iv_back = 2131493142;
}
