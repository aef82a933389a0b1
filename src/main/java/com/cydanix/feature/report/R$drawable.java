/*
 * Drawable resource IDs as non-final static ints, with values rising in declaration order from
 * 2131230860 to 2131231623.
 */
package com.cydanix.feature.report;

public final class R$drawable {
    public static int bg_report_center_btn = 2131230860;
    public static int bg_report_center_btn_normal = 2131230861;
    public static int bg_report_center_btn_pressed = 2131230862;
    public static int bg_report_center_et = 2131230863;
    public static int bg_report_center_option_checked = 2131230864;
    public static int bg_report_center_option_normal = 2131230865;
    public static int bg_report_center_options = 2131230866;
    public static int ic_back_gray = 2131231029;
    public static int icon_play = 2131231066;
    /**
     * These three share a name prefix and sit in a separate, higher block of values than the
     * entries above.
     */
    public static int daltavia_icon_close_n = 2131231621;
    public static int daltavia_icon_item_delete = 2131231622;
    public static int daltavia_icon_moment_add_image = 2131231623;
}
