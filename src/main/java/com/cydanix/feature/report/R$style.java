/*
 * Two style resource IDs with adjacent values, read by field name.
 */
package com.cydanix.feature.report;

public final class R$style {
    public static int report_center_text = 2131886940;
    public static int report_center_title = 2131886941;
}
