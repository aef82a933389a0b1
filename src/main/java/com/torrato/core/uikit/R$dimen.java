/*
 * Gives each size resource of the kit an integer identifier, covering badge, bottom navigation,
 * button, font, placeholder, selector, title bar and wheel measurements. Values rise strictly down
 * the list, so every name maps to a unique identifier.
 */
package com.torrato.core.uikit;

public final class R$dimen {
    public static int uikit_badge_corner_radius = 2131165686;
    public static int uikit_badge_height_padding = 2131165687;
    public static int uikit_badge_text_size = 2131165688;
    public static int uikit_badge_top_margin = 2131165689;
    public static int uikit_badge_width_padding = 2131165690;
    /**
     * The bottom navigation and uikit_fixed_ entries sit together. The fixed_ names cover the
     * height, paddings for active and inactive states, icon grid sizes and label sizes.
     */
    public static int uikit_bottom_navigation_dot_margin_top = 2131165691;
    public static int uikit_bottom_navigation_height = 2131165692;
    public static int uikit_button_min_height = 2131165693;
    public static int uikit_button_min_height_borderless = 2131165694;
    public static int uikit_button_min_width = 2131165695;
    public static int uikit_button_radius_large = 2131165696;
    public static int uikit_button_text_size = 2131165697;
    public static int uikit_button_text_size_borderless = 2131165698;
    public static int uikit_fixed_height = 2131165699;
    public static int uikit_fixed_height_bottom_padding = 2131165700;
    public static int uikit_fixed_height_top_padding_active = 2131165701;
    public static int uikit_fixed_height_top_padding_inactive = 2131165702;
    public static int uikit_fixed_icon_badge_grid_height = 2131165703;
    public static int uikit_fixed_icon_badge_grid_width = 2131165704;
    public static int uikit_fixed_icon_grid = 2131165705;
    public static int uikit_fixed_label_active = 2131165706;
    public static int uikit_fixed_label_active_to_inactive_ratio = 2131165707;
    public static int uikit_fixed_label_inactive = 2131165708;
    public static int uikit_fixed_width_padding = 2131165709;
    /**
     * The uikit_font_ entries are ordered by name, not by size, so uikit_font_8sp holds the
     * largest identifier of the group (2131165716). Pick the field by name rather than by its
     * position.
     */
    public static int uikit_font_10sp = 2131165710;
    public static int uikit_font_12sp = 2131165711;
    public static int uikit_font_14sp = 2131165712;
    public static int uikit_font_16sp = 2131165713;
    public static int uikit_font_18sp = 2131165714;
    public static int uikit_font_20sp = 2131165715;
    public static int uikit_font_8sp = 2131165716;
    public static int uikit_placeholderIconSize = 2131165717;
    public static int uikit_placeholderMinHeight1 = 2131165718;
    public static int uikit_placeholderMinHeight2 = 2131165719;
    public static int uikit_selectorRadiusBig = 2131165720;
    public static int uikit_selectorRadiusSmall = 2131165721;
    public static int uikit_svga_text_size_28 = 2131165722;
    public static int uikit_textSizeContent = 2131165723;
    public static int uikit_textSizeTitle = 2131165724;
    public static int uikit_text_size_small = 2131165725;
    public static int uikit_title_bar_back_size = 2131165726;
    public static int uikit_title_bar_height = 2131165727;
    public static int uikit_title_bar_padding_vertical = 2131165728;
    public static int uikit_title_bar_title_text_size = 2131165729;
    /**
     * The uikit_wheel_ sizes echo the uikit_wheelItemHeight, uikit_wheelItemWidth and
     * uikit_wheelTextSize attribute names. They add a divider height that has no matching
     * attribute in R$attr.
     */
    public static int uikit_wheel_divider_height = 2131165730;
    public static int uikit_wheel_item_height = 2131165731;
    public static int uikit_wheel_item_width = 2131165732;
    public static int uikit_wheel_text_size = 2131165733;
}
