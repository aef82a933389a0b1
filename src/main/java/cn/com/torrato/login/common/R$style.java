/*
 * Style resource IDs: dialog animation styles for bottom, left, right, top and zoom transitions,
 * plus styles for login line items and privacy links.
 */
package cn.com.torrato.login.common;

public final class R$style {
    public static int login_dialog_anim_bottom = 0x7f120322;
    public static int login_dialog_anim_left = 0x7f120323;
    public static int login_dialog_anim_right = 0x7f120324;
    public static int login_dialog_anim_top = 0x7f120325;
    public static int login_dialog_zoom = 0x7f120326;
    public static int login_line_item = 0x7f120328;
    public static int privacy_link_style = 0x7f12034c;
}
