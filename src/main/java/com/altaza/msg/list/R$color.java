/*
 * Holds one int color resource id as a public static field.
 */
package com.altaza.msg.list;

public final class R$color {
    public static int msg_conversation_list_divider = 2131099854;
}
