/*
 * Static integer drawable resource IDs, one field for each drawable resource.
 */
package cn.com.torrato.login.api;

public final class R$drawable {
    public static int login_logo_email = 2131231089;
    public static int login_logo_facebook = 2131231090;
    public static int login_logo_google = 2131231091;
    public static int login_top_logo = 2131231093;
}
