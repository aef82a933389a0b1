/*
 * Lists the layout resources of the kit as integer identifiers, one for each screen, dialog, list
 * item and view layout. Values rise strictly in name order, so each name has its own identifier.
 */
package com.torrato.core.uikit;

public final class R$layout {
    /**
     * The five meow_ layouts have identifiers between 2131493006 and 2131493060, with gaps between
     * them. The uikit_ layouts from uikit_activity_base_container onward run without a gap up to
     * 2131493286, 44 in all.
     */
    public static int meow_dialog_change_name = 2131493006;
    public static int meow_view_empty_data = 2131493056;
    public static int meow_view_empty_data_mp = 2131493057;
    public static int meow_view_input_edit = 2131493059;
    public static int meow_view_logout = 2131493060;
    public static int uikit_activity_base_container = 2131493243;
    public static int uikit_activity_face_beauty = 2131493244;
    public static int uikit_base_input_dialog = 2131493245;
    public static int uikit_component_media_crop = 2131493246;
    public static int uikit_component_media_preview = 2131493247;
    public static int uikit_component_media_selector = 2131493248;
    public static int uikit_component_text_dialog = 2131493249;
    public static int uikit_dialog_bottom_menu = 2131493250;
    public static int uikit_dialog_text_hint = 2131493251;
    /**
     * uikit_view_emoji_normal further down is a different identifier from
     * uikit_emoji_view_normal_view here, despite the similar names.
     */
    public static int uikit_emoji_base = 2131493252;
    public static int uikit_emoji_collection = 2131493253;
    public static int uikit_emoji_custom_tablayout = 2131493254;
    public static int uikit_emoji_gif_emoji = 2131493255;
    public static int uikit_emoji_item_emoji = 2131493256;
    public static int uikit_emoji_item_gif = 2131493257;
    public static int uikit_emoji_item_photo_mark = 2131493258;
    public static int uikit_emoji_list = 2131493259;
    public static int uikit_emoji_msg_float_hint = 2131493260;
    public static int uikit_emoji_popup_preview = 2131493261;
    public static int uikit_emoji_view_horizontal = 2131493262;
    public static int uikit_emoji_view_normal_view = 2131493263;
    /**
     * uikit_fragment_common_dialog, uikit_fragment_meow_common_dialog and
     * uikit_fragment_meow_title_dialog are three different layouts. Using the wrong field still
     * compiles and inflates a different dialog body.
     */
    public static int uikit_fragment_common_dialog = 2131493264;
    public static int uikit_fragment_meow_common_dialog = 2131493265;
    public static int uikit_fragment_meow_title_dialog = 2131493266;
    public static int uikit_fragment_text_hint = 2131493267;
    /**
     * uikit_item_photo, uikit_item_photo_mark and uikit_emoji_item_photo_mark above are three
     * separate item layouts.
     */
    public static int uikit_item_photo = 2131493268;
    public static int uikit_item_photo_mark = 2131493269;
    public static int uikit_item_tab = 2131493270;
    public static int uikit_item_tab_layout_text_dot = 2131493271;
    public static int uikit_refresh_header_view = 2131493272;
    public static int uikit_view_avatar = 2131493273;
    public static int uikit_view_bottom_navigation_bar = 2131493274;
    public static int uikit_view_bottom_navigation_tab = 2131493275;
    public static int uikit_view_custom_button = 2131493276;
    public static int uikit_view_emoji_normal = 2131493277;
    public static int uikit_view_image_text = 2131493278;
    public static int uikit_view_live_video_svg = 2131493279;
    public static int uikit_view_loading = 2131493280;
    public static int uikit_view_placeholder = 2131493281;
    public static int uikit_view_prompt_bubble = 2131493282;
    /**
     * uikit_view_svg, uikit_view_live_video_svg and uikit_view_svga_button are distinct
     * identifiers. The svg and svga spellings are different names and do not resolve to each
     * other.
     */
    public static int uikit_view_svg = 2131493283;
    public static int uikit_view_svga_button = 2131493284;
    public static int uikit_view_title_bar = 2131493285;
    public static int uikit_view_video = 2131493286;
}
