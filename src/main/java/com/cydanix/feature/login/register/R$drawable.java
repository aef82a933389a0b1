/*
 * Holds static integer IDs for two register drawable resources.
 */
package com.cydanix.feature.login.register;

public final class R$drawable {
    public static int register_shape_photo = 2131231430;
    public static int reigster_sex_selected_bg = 2131231431;
}
