/*
 * Holds the integer identifiers of the kit's animation resources as public static fields, so other
 * code can name an animation by field instead of by number. The fields are not final, so each read
 * goes through the field at run time.
 */
package com.torrato.core.uikit;

public final class R$anim {
    public static int uikit_banner_bottom_in = 2130772034;
    public static int uikit_banner_top_out = 2130772035;
    /**
     * The dialog animations mostly come in in/out pairs per edge (bottom, left, right, top) plus
     * scale and enter/exit pairs. All fifteen values here run consecutively from 2130772034 to
     * 2130772048.
     */
    public static int uikit_dialog_bottom_in = 2130772036;
    public static int uikit_dialog_bottom_out = 2130772037;
    public static int uikit_dialog_enter = 2130772038;
    public static int uikit_dialog_exit = 2130772039;
    public static int uikit_dialog_left_in = 2130772040;
    public static int uikit_dialog_left_out = 2130772041;
    public static int uikit_dialog_right_in = 2130772042;
    public static int uikit_dialog_right_out = 2130772043;
    public static int uikit_dialog_scale_in = 2130772044;
    public static int uikit_dialog_scale_out = 2130772045;
    public static int uikit_dialog_top_in = 2130772046;
    public static int uikit_dialog_top_out = 2130772047;
    public static int uikit_fade_out = 2130772048;
}
