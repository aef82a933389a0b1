/*
 * Integer resource identifiers for drawables. They are resolved through a Context or Resources
 * when used.
 */
package com.cydanix.member.common;

public final class R$drawable {
    public static int bg_drag_line = 2131230849;
    public static int bg_member_common_blue = 2131230855;
    public static int bg_picture_select_dialog = 2131230859;
    public static int edit_cursor_common_blue = 2131230956;
    public static int icon_member_back = 2131231062;
    public static int icon_net_error = 2131231065;
    public static int picture_ic_delete = 2131231397;
}
