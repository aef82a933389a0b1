/*
 * Provides the attribute ID arrays and index constants that custom views pass to
 * obtainStyledAttributes. That call returns a TypedArray whose position i corresponds to array
 * entry i. Each Name_attr constant gives the position of one attribute, so RCAttrs_round_corner =
 * 2 reads RCAttrs[2], which equals R$attr.round_corner. Two pairs of groups have identical
 * contents: RCAttrs with RCRelativeLayout, and ShadowLayout with ShadowConstraintLayout. Each
 * array lists its IDs in ascending order, and the index constants follow that order. Reordering an
 * array without renumbering its constants would make every lookup read the wrong attribute.
 */
package com.cydanix.widget;

public final class R$styleable {
    /**
     * These are indices 0 to 8 into RCAttrs, and each must equal the position of the matching
     * R$attr value in the array. For example, RCAttrs_stroke_color = 7 picks 2130969616, which is
     * R$attr.stroke_color.
     */
    public static int RCAttrs_clip_background = 0;
    public static int RCAttrs_round_as_circle = 1;
    public static int RCAttrs_round_corner = 2;
    public static int RCAttrs_round_corner_bottom_left = 3;
    public static int RCAttrs_round_corner_bottom_right = 4;
    public static int RCAttrs_round_corner_top_left = 5;
    public static int RCAttrs_round_corner_top_right = 6;
    public static int RCAttrs_stroke_color = 7;
    public static int RCAttrs_stroke_width = 8;
    /**
     * Nine attribute IDs in ascending order. A TypedArray obtained with this array has length 9,
     * so any index above 8 is out of range.
     */
    public static int[] RCAttrs = {2130968766, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969616, 2130969617};
    /**
     * These use the same positions as the RCAttrs constants, so either set of indices reads the
     * same attribute from either group.
     */
    public static int RCRelativeLayout_clip_background = 0;
    public static int RCRelativeLayout_round_as_circle = 1;
    public static int RCRelativeLayout_round_corner = 2;
    public static int RCRelativeLayout_round_corner_bottom_left = 3;
    public static int RCRelativeLayout_round_corner_bottom_right = 4;
    public static int RCRelativeLayout_round_corner_top_left = 5;
    public static int RCRelativeLayout_round_corner_top_right = 6;
    public static int RCRelativeLayout_stroke_color = 7;
    public static int RCRelativeLayout_stroke_width = 8;
    /**
     * Equal to RCAttrs element for element. A change to one array must be copied to the other to
     * keep the two groups matching.
     */
    public static int[] RCRelativeLayout = {2130968766, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969616, 2130969617};
    /**
     * These are indices 0 to 35 into ShadowConstraintLayout, one per hl_ attribute, assigned in
     * the array's ascending ID order. For example, hl_shadowColor_selected = 20 selects
     * 2130969085, which is R$attr.hl_shadowColor_selected.
     */
    public static int ShadowConstraintLayout_hl_angle = 0;
    public static int ShadowConstraintLayout_hl_bindTextView = 1;
    public static int ShadowConstraintLayout_hl_bottomShow = 2;
    public static int ShadowConstraintLayout_hl_centerColor = 3;
    public static int ShadowConstraintLayout_hl_clickable = 4;
    public static int ShadowConstraintLayout_hl_cornerRadius = 5;
    public static int ShadowConstraintLayout_hl_cornerRadius_leftBottom = 6;
    public static int ShadowConstraintLayout_hl_cornerRadius_leftTop = 7;
    public static int ShadowConstraintLayout_hl_cornerRadius_rightBottom = 8;
    public static int ShadowConstraintLayout_hl_cornerRadius_rightTop = 9;
    public static int ShadowConstraintLayout_hl_endColor = 10;
    public static int ShadowConstraintLayout_hl_layoutBackColor = 11;
    public static int ShadowConstraintLayout_hl_layoutBackground = 12;
    public static int ShadowConstraintLayout_hl_layoutBackground_clickFalse = 13;
    public static int ShadowConstraintLayout_hl_layoutBackground_true = 14;
    public static int ShadowConstraintLayout_hl_leftShow = 15;
    public static int ShadowConstraintLayout_hl_rightShow = 16;
    public static int ShadowConstraintLayout_hl_selected_stroke_color = 17;
    public static int ShadowConstraintLayout_hl_shadowBlur = 18;
    public static int ShadowConstraintLayout_hl_shadowColor = 19;
    public static int ShadowConstraintLayout_hl_shadowColor_selected = 20;
    public static int ShadowConstraintLayout_hl_shadowLimit = 21;
    public static int ShadowConstraintLayout_hl_shadowOffsetX = 22;
    public static int ShadowConstraintLayout_hl_shadowOffsetY = 23;
    public static int ShadowConstraintLayout_hl_shadowShow = 24;
    public static int ShadowConstraintLayout_hl_shadowSymmetry = 25;
    public static int ShadowConstraintLayout_hl_shapeMode = 26;
    public static int ShadowConstraintLayout_hl_startColor = 27;
    public static int ShadowConstraintLayout_hl_strokeColor = 28;
    public static int ShadowConstraintLayout_hl_strokeColor_true = 29;
    public static int ShadowConstraintLayout_hl_strokeWith = 30;
    public static int ShadowConstraintLayout_hl_text = 31;
    public static int ShadowConstraintLayout_hl_textColor = 32;
    public static int ShadowConstraintLayout_hl_textColor_true = 33;
    public static int ShadowConstraintLayout_hl_text_true = 34;
    public static int ShadowConstraintLayout_hl_topShow = 35;
    /**
     * Thirty-six consecutive IDs, from R$attr.hl_angle at index 0 to R$attr.hl_topShow at index
     * 35. Each constant's value is therefore its attribute ID minus the first entry: for
     * hl_shadowColor, 2130969084 minus 2130969065 gives 19.
     */
    public static int[] ShadowConstraintLayout = {2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100};
    /**
     * These indices match the ShadowConstraintLayout constants, with each naming the same hl_
     * attribute at the same position.
     */
    public static int ShadowLayout_hl_angle = 0;
    public static int ShadowLayout_hl_bindTextView = 1;
    public static int ShadowLayout_hl_bottomShow = 2;
    public static int ShadowLayout_hl_centerColor = 3;
    public static int ShadowLayout_hl_clickable = 4;
    public static int ShadowLayout_hl_cornerRadius = 5;
    public static int ShadowLayout_hl_cornerRadius_leftBottom = 6;
    public static int ShadowLayout_hl_cornerRadius_leftTop = 7;
    public static int ShadowLayout_hl_cornerRadius_rightBottom = 8;
    public static int ShadowLayout_hl_cornerRadius_rightTop = 9;
    public static int ShadowLayout_hl_endColor = 10;
    public static int ShadowLayout_hl_layoutBackColor = 11;
    public static int ShadowLayout_hl_layoutBackground = 12;
    public static int ShadowLayout_hl_layoutBackground_clickFalse = 13;
    public static int ShadowLayout_hl_layoutBackground_true = 14;
    public static int ShadowLayout_hl_leftShow = 15;
    public static int ShadowLayout_hl_rightShow = 16;
    public static int ShadowLayout_hl_selected_stroke_color = 17;
    public static int ShadowLayout_hl_shadowBlur = 18;
    public static int ShadowLayout_hl_shadowColor = 19;
    public static int ShadowLayout_hl_shadowColor_selected = 20;
    public static int ShadowLayout_hl_shadowLimit = 21;
    public static int ShadowLayout_hl_shadowOffsetX = 22;
    public static int ShadowLayout_hl_shadowOffsetY = 23;
    public static int ShadowLayout_hl_shadowShow = 24;
    public static int ShadowLayout_hl_shadowSymmetry = 25;
    public static int ShadowLayout_hl_shapeMode = 26;
    public static int ShadowLayout_hl_startColor = 27;
    public static int ShadowLayout_hl_strokeColor = 28;
    public static int ShadowLayout_hl_strokeColor_true = 29;
    public static int ShadowLayout_hl_strokeWith = 30;
    public static int ShadowLayout_hl_text = 31;
    public static int ShadowLayout_hl_textColor = 32;
    public static int ShadowLayout_hl_textColor_true = 33;
    public static int ShadowLayout_hl_text_true = 34;
    public static int ShadowLayout_hl_topShow = 35;
    /**
     * Holds the same 36 IDs as ShadowConstraintLayout in the same order, so a TypedArray obtained
     * with either array has the same attributes at the same positions.
     */
    public static int[] ShadowLayout = {2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100};
}
