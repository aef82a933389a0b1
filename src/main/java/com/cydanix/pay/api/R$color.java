/*
 * Holds the static integer resource ID for the pay item text color.
 */
package com.cydanix.pay.api;

public final class R$color {
    public static int pay_item_text_color = 2131099926;
}
