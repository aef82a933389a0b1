/*
 * Color resource IDs for the login module, covering text colors, white backgrounds and separate
 * blue values for the enabled and disabled states of a control.
 */
package cn.com.torrato.login.common;

public final class R$color {
    public static int color_989898 = 0x7f060039;
    public static int login_bg_white = 0x7f060096;
    public static int login_color_disable_blue = 0x7f060097;
    public static int login_color_enable_blue = 0x7f060098;
    public static int login_color_txt_black = 0x7f060099;
    public static int login_color_txt_blue = 0x7f06009a;
    public static int login_color_txt_gray = 0x7f06009b;
    public static int login_color_txt_white = 0x7f06009c;
    public static int login_color_white = 0x7f06009d;
}
