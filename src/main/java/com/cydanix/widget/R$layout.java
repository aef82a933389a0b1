/*
 * Holds integer layout resource IDs, which are passed to LayoutInflater.inflate or setContentView
 * to build view hierarchies.
 */
package com.cydanix.widget;

public final class R$layout {
    public static int design_view_pager_bottom_sheet_dialog = 2131492921;
    public static int meow_fragment_center = 2131493009;
    public static int meow_fragment_refresh_with_title = 2131493030;
    public static int meow_item_profile_popup_menu = 2131493050;
    public static int meow_popup_profile_more_menu = 2131493051;
    public static int view_empty_view = 2131493297;
    public static int view_fragment_dialog_container = 2131493298;
    public static int view_fragment_dialog_refresh_list = 2131493299;
    public static int view_item_pop_menu = 2131493301;
    /**
     * view_iv_back, view_iv_more and view_tv_title here are layout IDs. The R$id fields of the
     * same names are view IDs with other values.
     */
    public static int view_iv_back = 2131493302;
    public static int view_iv_more = 2131493303;
    public static int view_refresh_list_view = 2131493304;
    public static int view_tv_title = 2131493306;
}
