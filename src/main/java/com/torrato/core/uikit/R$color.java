/*
 * Lists the colour resources the kit exposes, each as a public static int identifier to pass
 * wherever a colour resource is expected. Values rise strictly down the list, so each name maps to
 * its own identifier. The fields are not final, so they are not compile-time constants and cannot
 * serve as switch case labels.
 */
package com.torrato.core.uikit;

public final class R$color {
    /**
     * color_303030 is the only entry without the uikit_ prefix. It sits well below the rest by
     * value: 2131099702, against 2131099992 for the next entry.
     */
    public static int color_303030 = 2131099702;
    public static int uikit_backgroundBlue = 2131099992;
    public static int uikit_backgroundDark = 2131099993;
    public static int uikit_backgroundGray = 2131099994;
    public static int uikit_backgroundLight = 2131099995;
    public static int uikit_backgroundLightGray = 2131099996;
    public static int uikit_backgroundTabPressed = 2131099997;
    public static int uikit_black = 2131099998;
    /**
     * Most button colours pair a base colour with a Pressed variant, and uikit_buttonBlue also has
     * a Disabled one. uikit_buttonRedPressed and uikit_buttonRedPressedPressed are two separate
     * identifiers, so the exact field name decides which one is used.
     */
    public static int uikit_buttonBlack = 2131099999;
    public static int uikit_buttonBlackPressed = 2131100000;
    public static int uikit_buttonBlue = 2131100001;
    public static int uikit_buttonBlueDisabled = 2131100002;
    public static int uikit_buttonBluePressed = 2131100003;
    public static int uikit_buttonDisabled = 2131100004;
    public static int uikit_buttonRedPressed = 2131100005;
    public static int uikit_buttonRedPressedPressed = 2131100006;
    public static int uikit_buttonYellow = 2131100007;
    public static int uikit_buttonYellowPressed = 2131100008;
    public static int uikit_colorAccent = 2131100009;
    public static int uikit_colorNavigationBar = 2131100010;
    public static int uikit_colorOnPrimary = 2131100011;
    public static int uikit_colorPrimary = 2131100012;
    public static int uikit_color_selector_default = 2131100013;
    public static int uikit_color_selector_gray = 2131100014;
    public static int uikit_cropBackground = 2131100015;
    public static int uikit_cropButtonColor = 2131100016;
    public static int uikit_cropTitleColor = 2131100017;
    public static int uikit_dark_brown = 2131100018;
    public static int uikit_dark_red = 2131100019;
    public static int uikit_dividerColorGray = 2131100020;
    public static int uikit_emoji_bg = 2131100021;
    public static int uikit_emoji_bg2 = 2131100022;
    public static int uikit_emoji_bg3 = 2131100023;
    public static int uikit_emoji_text_color = 2131100024;
    public static int uikit_green_blue = 2131100025;
    public static int uikit_itemPressed = 2131100026;
    public static int uikit_light_red = 2131100027;
    public static int uikit_red = 2131100028;
    public static int uikit_rippleLight = 2131100029;
    public static int uikit_super_light_yellow = 2131100030;
    public static int uikit_surfaceColor = 2131100031;
    public static int uikit_tab_text_color = 2131100032;
    /**
     * The uikit_text colours are separate from the uikit_textErrorColor, uikit_textHintColor and
     * similar names in R$attr. Those are attribute identifiers in a different range and cannot be
     * used in place of these colour identifiers.
     */
    public static int uikit_textBlack = 2131100033;
    public static int uikit_textButtonBrown = 2131100034;
    public static int uikit_textButtonDark = 2131100035;
    public static int uikit_textButtonLight = 2131100036;
    public static int uikit_textDark = 2131100037;
    public static int uikit_textDarkBrown = 2131100038;
    public static int uikit_textError = 2131100039;
    public static int uikit_textGray = 2131100040;
    public static int uikit_textGrayLight = 2131100041;
    public static int uikit_textGreen = 2131100042;
    public static int uikit_textHint = 2131100043;
    public static int uikit_textHintDark = 2131100044;
    public static int uikit_textLight = 2131100045;
    public static int uikit_textLightBrown = 2131100046;
    public static int uikit_textTitle = 2131100047;
    public static int uikit_textTitle1Dark = 2131100048;
    public static int uikit_textTitle1Light = 2131100049;
    public static int uikit_textTitle2Light = 2131100050;
    public static int uikit_textWhite = 2131100051;
    public static int uikit_textYellow = 2131100052;
    /**
     * uikit_transparent and uikit_transparent_50 are two distinct resources, one identifier apart.
     */
    public static int uikit_transparent = 2131100053;
    public static int uikit_transparent_50 = 2131100054;
    public static int uikit_tt_blue = 2131100055;
    public static int uikit_tt_yellow = 2131100056;
    /**
     * The four uikit_wheel_ colour names echo the wheel colour attributes in R$attr. These,
     * however, are colour identifiers in another range, so they belong in colour lookups, not in a
     * styleable read.
     */
    public static int uikit_wheel_divider_color = 2131100057;
    public static int uikit_wheel_highlight_color = 2131100058;
    public static int uikit_wheel_selected_text_color = 2131100059;
    public static int uikit_wheel_text_color = 2131100060;
    public static int uikit_white = 2131100061;
}
