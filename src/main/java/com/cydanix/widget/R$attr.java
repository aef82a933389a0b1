/*
 * Maps each custom XML attribute name to its integer attribute resource ID. R$styleable builds its
 * attribute arrays from these exact values, so each ID here must match the entry at the position
 * named by the corresponding R$styleable index constant, or a TypedArray lookup would read a
 * different attribute.
 */
package com.cydanix.widget;

public final class R$attr {
    /**
     * clip_background and the round_ and stroke_ fields below form the nine-entry RCAttrs and
     * RCRelativeLayout arrays, with clip_background at index 0.
     */
    public static int clip_background = 2130968766;
    /**
     * The 36 hl_ IDs run consecutively from hl_angle to hl_topShow and appear in this same order,
     * at indices 0 to 35, in the ShadowLayout and ShadowConstraintLayout arrays.
     */
    public static int hl_angle = 2130969065;
    public static int hl_bindTextView = 2130969066;
    public static int hl_bottomShow = 2130969067;
    public static int hl_centerColor = 2130969068;
    public static int hl_clickable = 2130969069;
    public static int hl_cornerRadius = 2130969070;
    public static int hl_cornerRadius_leftBottom = 2130969071;
    public static int hl_cornerRadius_leftTop = 2130969072;
    public static int hl_cornerRadius_rightBottom = 2130969073;
    public static int hl_cornerRadius_rightTop = 2130969074;
    public static int hl_endColor = 2130969075;
    public static int hl_layoutBackColor = 2130969076;
    public static int hl_layoutBackground = 2130969077;
    public static int hl_layoutBackground_clickFalse = 2130969078;
    public static int hl_layoutBackground_true = 2130969079;
    public static int hl_leftShow = 2130969080;
    public static int hl_rightShow = 2130969081;
    public static int hl_selected_stroke_color = 2130969082;
    public static int hl_shadowBlur = 2130969083;
    public static int hl_shadowColor = 2130969084;
    public static int hl_shadowColor_selected = 2130969085;
    public static int hl_shadowLimit = 2130969086;
    public static int hl_shadowOffsetX = 2130969087;
    public static int hl_shadowOffsetY = 2130969088;
    public static int hl_shadowShow = 2130969089;
    public static int hl_shadowSymmetry = 2130969090;
    public static int hl_shapeMode = 2130969091;
    public static int hl_startColor = 2130969092;
    public static int hl_strokeColor = 2130969093;
    public static int hl_strokeColor_true = 2130969094;
    public static int hl_strokeWith = 2130969095;
    public static int hl_text = 2130969096;
    public static int hl_textColor = 2130969097;
    public static int hl_textColor_true = 2130969098;
    public static int hl_text_true = 2130969099;
    public static int hl_topShow = 2130969100;
    /**
     * round_as_circle through round_corner_top_right are six consecutive IDs and occupy indices 1
     * to 6 of the RC arrays.
     */
    public static int round_as_circle = 2130969439;
    public static int round_corner = 2130969440;
    public static int round_corner_bottom_left = 2130969441;
    public static int round_corner_bottom_right = 2130969442;
    public static int round_corner_top_left = 2130969443;
    public static int round_corner_top_right = 2130969444;
    public static int stroke_color = 2130969616;
    public static int stroke_width = 2130969617;
}
