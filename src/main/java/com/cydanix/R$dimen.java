/*
 * Static int identifiers for named dimensions, held in public non-final fields, so any code can
 * overwrite them at runtime.
 */
package com.cydanix;

public final class R$dimen {
    public static int button_radius_large = 2131165270;
    public static int navBarHeight = 2131165616;
    public static int splash_logo_bottom = 2131165641;
    public static int uikit_bottom_navigation_dot_margin_top = 2131165691;
    public static int uikit_fixed_height = 2131165699;
    public static int uikit_fixed_height_bottom_padding = 2131165700;
    public static int uikit_fixed_height_top_padding_active = 2131165701;
    public static int uikit_fixed_height_top_padding_inactive = 2131165702;
    public static int uikit_fixed_icon_grid = 2131165705;
}
