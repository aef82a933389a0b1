/*
 * Layout resource IDs for a login line item, a secure-code input and a privacy dialog.
 */
package cn.com.torrato.login.common;

public final class R$layout {
    public static int login_line_item = 0x7f0c0073;
    public static int login_view_secure_code = 0x7f0c0074; // 验证码输入View
    public static int privacy_dialog_grand_request = 0x7f0c014d;
}
