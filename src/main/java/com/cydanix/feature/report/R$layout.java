/*
 * Layout resource IDs, one per layout; passing one to LayoutInflater.inflate builds that layout.
 */
package com.cydanix.feature.report;

public final class R$layout {
    public static int item_add_img = 2131492963;
    public static int item_preview_img = 2131492968;
    public static int item_report_center = 2131492969;
    public static int item_report_center_new = 2131492970;
    public static int report_center_fragment = 2131493200;
}
