/*
 * Holds static integer resource IDs for the pay module's three layouts.
 */
package com.cydanix.pay.api;

public final class R$layout {
    public static int buy_dialog_pending = 2131492896;
    public static int pay_fragment_meow_coin = 2131493193;
    public static int pay_item_meow_icon = 2131493194;
}
