/*
 * Holds static integer IDs for two register text color resources.
 */
package com.cydanix.feature.login.register;

public final class R$color {
    public static int register_text_color_black = 2131099945;
    public static int register_text_color_white = 2131099946;
}
