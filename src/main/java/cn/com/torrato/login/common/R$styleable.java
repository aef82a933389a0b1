/*
 * Attribute arrays for two custom views, with index constants into them; the indexes left at zero
 * keep Java's default int value.
 */
package cn.com.torrato.login.common;

public final class R$styleable {
    public static int ClickSpanTextView_clickText; // 文本点击部分的字符
    public static int ClickSpanTextView_clickTextColor = 1; // 文本点击部分字符串颜色
    public static int[] ClickSpanTextView = {0x7f0400bc, 0x7f0400bd};
    public static int GalleryBackgroundView_gallery_background;
    public static int[] GalleryBackgroundView = {0x7f0401d0};
}
