/*
 * Holds static integer IDs for three register layout resources.
 */
package com.cydanix.feature.login.register;

public final class R$layout {
    public static int fragment_register2 = 2131492942;
    public static int register_item_hobby = 2131493198;
    public static int register_item_sex = 2131493199;
}
