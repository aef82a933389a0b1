/*
 * Holds static, non-final integer resource IDs for five string resources, with consecutive values
 * in field-name order.
 */
package com.cydanix.core.common.data;

public final class R$string {
    public static int data_api_best_friend = 2131820661;
    public static int data_api_bro = 2131820662;
    public static int data_api_cp = 2131820663;
    public static int data_api_love = 2131820664;
    public static int data_api_sister = 2131820665;
}
