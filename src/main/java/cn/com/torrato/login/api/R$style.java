/*
 * Static integer style resource IDs, one field for each style.
 */
package cn.com.torrato.login.api;

public final class R$style {
    public static int login_line_item = 2131886888;
    public static int privacy_link_style = 2131886924;
}
