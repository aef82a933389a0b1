/*
 * Text size dimension resource IDs for the login module's fonts.
 */
package cn.com.torrato.login.common;

public final class R$dimen {
    public static int font_14sp = 0x7f0700aa;
    public static int login_font_14sp = 0x7f0700b9;
    public static int login_font_20sp = 0x7f0700ba;
}
