/*
 * Holds integer identifiers for three drawable resources of the update module.
 */
package com.core.update;

public final class R$drawable {
    public static int update_bg_white = 2131231575;
    public static int update_btn_normal_bg = 2131231576;
    public static int update_icon_title = 2131231577;
}
