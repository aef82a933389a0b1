/*
 * Holds integer view ID resources, passed to calls such as findViewById to locate views in
 * inflated layouts. Each field has its own distinct value.
 */
package com.cydanix.widget;

public final class R$id {
    public static int container = 2131296482;
    public static int coordinator = 2131296494;
    public static int design_bottom_sheet = 2131296519;
    public static int dialog_fl_container = 2131296528;
    public static int dialog_iv_close = 2131296531;
    public static int dialog_tv_title = 2131296542;
    public static int meow_fl_root = 2131297016;
    public static int meow_iv_back = 2131297027;
    public static int meow_menu_list = 2131297039;
    public static int meow_text = 2131297047;
    public static int meow_tv_title = 2131297053;
    /**
     * pressed, ripple and selected are plain view IDs here, and their values differ from every
     * other field in this class.
     */
    public static int pressed = 2131297277;
    public static int ripple = 2131297353;
    public static int selected = 2131297403;
    public static int text_menu = 2131297563;
    public static int touch_outside = 2131297602;
    public static int view_guide_line = 2131297803;
    /**
     * view_iv_back, view_iv_more and view_tv_title share names with R$layout fields but hold
     * different values, so the two classes' fields cannot be used in place of each other.
     */
    public static int view_iv_back = 2131297804;
    public static int view_iv_empty = 2131297805;
    public static int view_iv_more = 2131297806;
    public static int view_layout_empty = 2131297807;
    public static int view_recycler_view = 2131297811;
    public static int view_refresh_view = 2131297812;
    public static int view_stub_empty_view = 2131297814;
    public static int view_tv_empty = 2131297822;
    public static int view_tv_title = 2131297823;
}
