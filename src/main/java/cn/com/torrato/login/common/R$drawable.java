/*
 * Drawable resource IDs for login screen backgrounds, the secure-code background, an input
 * underline, and logos for login items and the top header.
 */
package cn.com.torrato.login.common;

public final class R$drawable {
    public static int login_bg_common = 0x7f08016a;
    public static int login_bg_half_corner = 0x7f08016b;
    public static int login_bg_secure_code = 0x7f08016c;
    public static int login_et_nickname_line = 0x7f08016f;
    public static int login_logo_google = 0x7f080173;
    public static int login_logo_phone = 0x7f080174;
    public static int login_top_logo = 0x7f080175;
}
