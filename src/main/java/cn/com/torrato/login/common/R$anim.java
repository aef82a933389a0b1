/*
 * Animation resource IDs for dialogs, given as in/out pairs for bottom, left, right, top and
 * scale, plus an enter/exit pair.
 */
package cn.com.torrato.login.common;

public final class R$anim {
    /**
     * Values run consecutively, and each in or enter ID is one less than its out or exit partner.
     */
    public static int dialog_bottom_in = 0x7f01001c;
    public static int dialog_bottom_out = 0x7f01001d;
    public static int dialog_enter = 0x7f01001e;
    public static int dialog_exit = 0x7f01001f;
    public static int dialog_left_in = 0x7f010020;
    public static int dialog_left_out = 0x7f010021;
    public static int dialog_right_in = 0x7f010022;
    public static int dialog_right_out = 0x7f010023;
    public static int dialog_scale_in = 0x7f010024;
    public static int dialog_scale_out = 0x7f010025;
    public static int dialog_top_in = 0x7f010026;
    public static int dialog_top_out = 0x7f010027;
}
