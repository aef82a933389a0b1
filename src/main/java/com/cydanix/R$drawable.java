/*
 * Static int identifiers for named drawables, held in public non-final fields, so any class that
 * reads them after a reassignment sees the new value.
 */
package com.cydanix;

public final class R$drawable {
    public static int bg_splash = 2131230872;
    public static int ic_find_cp_grab = 2131231037;
    public static int ic_tab_msg = 2131231051;
    public static int ic_tab_msg_select = 2131231052;
    public static int msg_bg_game_invite = 2131231253;
    public static int notification_ic_default_notify = 2131231378;
    public static int cydanix_placeholder_empty = 2131231459;
    public static int cydanix_placeholder_network_error = 2131231460;
    public static int cydanix_selector_button_default = 2131231461;
}
