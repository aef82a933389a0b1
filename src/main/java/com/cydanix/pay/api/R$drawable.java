/*
 * Holds static integer resource IDs for the pay module's no-data, no-wifi and golden item
 * drawables.
 */
package com.cydanix.pay.api;

public final class R$drawable {
    public static int pay_icon_no_data = 2131231388;
    public static int pay_icon_no_wifi = 2131231389;
    public static int pay_item_golden_normal = 2131231390;
    public static int pay_item_golden_selected = 2131231391;
}
