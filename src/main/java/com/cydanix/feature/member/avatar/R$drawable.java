/*
 * Drawable resource IDs held in non-final static int fields, so code that names them reads the
 * value at run time instead of a copy fixed when it was compiled.
 */
package com.cydanix.feature.member.avatar;

public final class R$drawable {
    public static int avatar_ic_camera_black = 2131230816;
    public static int avatar_ic_camera_small = 2131230817;
    public static int avatar_ic_refresh_next = 2131230818;
    public static int avatar_ic_select_photo = 2131230819;
    public static int avatar_layout_bg_gray_circle = 2131230820;
    public static int mine_avatar_ripple_rect = 2131231245;
    public static int mine_avatar_shape_semi_top_round_rect_white = 2131231246;
    public static int mine_shape_select_circle = 2131231248;
}
