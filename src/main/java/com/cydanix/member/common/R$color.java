/*
 * Integer resource identifiers for two colors.
 */
package com.cydanix.member.common;

public final class R$color {
    public static int split_line_e5 = 2131099953;
    public static int text_color_30 = 2131099963;
}
