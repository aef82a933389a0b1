/*
 * Holds view id integers that the binding classes pass to ViewBindings.findChildViewById and, when
 * a lookup returns null, to getResourceName for the error message. The fields are static but not
 * final, so they are not compile-time constants and cannot serve as switch case labels; each read
 * sees the field's current value. Several home_ ids are shared across item layouts, and each
 * binding casts the found view to its own expected type.
 */
package com.cydanix.msg.pet;

public final class R$id {
    public static int app_game_gl_view = 2131296346;
    public static int dialog_fl_container = 2131296528;
    public static int dialog_fl_input = 2131296529;
    public static int dialog_group_bottom = 2131296530;
    public static int dialog_iv_close = 2131296531;
    public static int dialog_iv_content_bg = 2131296532;
    public static int dialog_iv_records = 2131296534;
    public static int dialog_rv_quick_list = 2131296537;
    public static int dialog_space_top = 2131296538;
    public static int dialog_tv_hint = 2131296540;
    public static int dialog_tv_records = 2131296541;
    public static int fragment_conversation_bottom = 2131296639;
    /**
     * Looked up by four bindings under different view types: LinearLayout in the AI audio and
     * mood-list items, ConstraintLayout in the feed item and TextView in the text item. The cast
     * each binding applies must match the view its own layout puts under this id.
     */
    public static int home_ai_msg_content = 2131296674;
    public static int home_iv_feed_effect = 2131296675;
    public static int home_iv_feed_icon = 2131296676;
    public static int home_iv_feed_quality = 2131296677;
    public static int home_iv_feed_space = 2131296678;
    public static int home_iv_mood = 2131296679;
    public static int home_iv_mood_select = 2131296680;
    public static int home_iv_msg_audio = 2131296681;
    /**
     * Shared by both avatar bindings, cast to ShapeableImageView in the AI one and to plain
     * ImageView in the mine one.
     */
    public static int home_iv_msg_avatar = 2131296682;
    public static int home_mine_msg_content = 2131296683;
    public static int home_rv_mood_calendar = 2131296684;
    public static int home_tv_feed_buy = 2131296685;
    public static int home_tv_feed_desc = 2131296686;
    public static int home_tv_feed_effect = 2131296687;
    public static int home_tv_feed_name = 2131296688;
    public static int home_tv_feed_use = 2131296689;
    /**
     * Read as a TextView by the AI audio, feed and mood-list bindings.
     */
    public static int home_tv_msg_content = 2131296690;
    public static int home_tv_msg_duration = 2131296691;
    public static int home_tv_msg_time = 2131296692;
    public static int home_view_msg_content = 2131296693;
    public static int meow_input_audio_container = 2131297017;
    public static int meow_input_btn_audio = 2131297018;
    public static int meow_input_container = 2131297020;
    public static int meow_view_divider = 2131297054;
    public static int msg_container_finger = 2131297080;
    public static int msg_iv_finger = 2131297107;
    public static int msg_view_bottom = 2131297191;
    public static int msg_view_feedback = 2131297193;
    public static int msg_view_finger_wave = 2131297194;
    public static int msg_view_top = 2131297196;
    public static int view_guide_line = 2131297803;
    public static int view_iv_back = 2131297804;
    public static int view_tv_title = 2131297823;
}
