/*
 * Integer attribute resource IDs for clickable-text settings in the captcha package.
 */
package cn.com.torrato.login.captcha;

public final class R$attr {
    public static int clickText = 0x7f0400bc; // 文本点击部分的字符
    public static int clickTextColor = 0x7f0400bd; // 文本点击部分字符串颜色
}
