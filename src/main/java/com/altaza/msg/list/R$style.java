/*
 * Holds six int style resource ids as public static fields that are not final.
 */
package com.altaza.msg.list;

public final class R$style {
    public static int msg_list_iv = 2131886904;
    public static int msg_list_preview = 2131886905;
    public static int msg_list_text = 2131886906;
    public static int msg_list_tv_nickname = 2131886907;
    public static int msg_list_tv_online_status = 2131886908;
    public static int msg_list_v_online_state = 2131886909;
}
