/*
 * Attribute resource IDs for clickable text and a gallery background setting.
 */
package cn.com.torrato.login.common;

public final class R$attr {
    public static int clickText = 0x7f0400bc; // 文本点击部分的字符
    public static int clickTextColor = 0x7f0400bd; // 文本点击部分字符串颜色
    public static int gallery_background = 0x7f0401d0;
}
