/*
 * Holds the integer resource ID of a single string resource, view_pager_bottom_sheet_behavior.
 */
package com.cydanix.widget;

public final class R$string {
    public static int view_pager_bottom_sheet_behavior = 2131823008;
}
