/*
 * Holds integer view identifiers that the two dialog bindings use to look up their child views.
 */
package com.core.update;

public final class R$id {
    public static int btn_confirm = 2131296412;
    public static int btn_install = 2131296414;
    public static int cl_dialog_container = 2131296451;
    public static int iv_close = 2131296785;
    public static int iv_icon = 2131296802;
    public static int space = 2131297452;
    public static int tv_cancel = 2131297633;
    public static int tv_tips = 2131297739;
    public static int tv_title = 2131297740;
    public static int view_bg = 2131297799;
}
