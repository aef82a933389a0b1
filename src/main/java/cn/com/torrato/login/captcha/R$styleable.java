/*
 * Index constants into the ClickSpanTextView attribute array; clickText keeps the default 0, which
 * selects the first entry.
 */
package cn.com.torrato.login.captcha;

public final class R$styleable {
    public static int ClickSpanTextView_clickText;
    public static int ClickSpanTextView_clickTextColor = 1; // 文本点击部分字符串颜色
    public static int[] ClickSpanTextView = {0x7f0400bc, 0x7f0400bd};
}
