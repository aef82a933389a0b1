/*
 * Static int identifiers for named views, held in public non-final fields. Each value is an opaque
 * integer that is compared or passed as a lookup key, never computed from; reassigning one changes
 * the key that later readers use.
 */
package com.cydanix;

public final class R$id {
    public static int app_float_container = 2131296345;
    public static int app_rooter_container = 2131296347;
    public static int dialog_fb_btn_confirm = 2131296525;
    public static int dialog_fb_tv_time = 2131296526;
    public static int dialog_fb_tv_title = 2131296527;
    public static int fl_grab = 2131296631;
    public static int main_activity_container = 2131296964;
    public static int meow_top_float_container = 2131297048;
    public static int msg_top_iv_avatar = 2131297146;
    public static int msg_top_iv_close = 2131297147;
    public static int msg_top_tv_age = 2131297148;
    public static int msg_top_tv_content = 2131297149;
    public static int msg_top_tv_cover = 2131297150;
    public static int msg_top_tv_join = 2131297151;
    public static int msg_top_tv_nickname = 2131297152;
    public static int tv_grab = 2131297670;
}
