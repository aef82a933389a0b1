/*
 * Holds static, non-final integer IDs for four register style resources, consecutive in field-name
 * order.
 */
package com.cydanix.feature.login.register;

public final class R$style {
    public static int register_create_account = 2131886936;
    public static int register_item_title = 2131886937;
    public static int register_nickname_edit_text = 2131886938;
    public static int register_nickname_edit_text_hint = 2131886939;
}
