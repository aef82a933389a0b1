/*
 * Fourteen color resource IDs with consecutive values, 2131099702 through 2131099715, in
 * declaration order; the fields are non-final, so reading code gets their run-time value rather
 * than a copy fixed at compile time.
 */
package com.cydanix.feature.report;

public final class R$color {
    public static int color_303030 = 2131099702;
    public static int color_303133 = 2131099703;
    public static int color_80615d = 2131099704;
    public static int color_989898 = 2131099705;
    public static int color_E5E5E5 = 2131099706;
    public static int color_F3F3F3 = 2131099707;
    public static int color_F7B500 = 2131099708;
    public static int color_FEDB43 = 2131099709;
    public static int color_FF011F = 2131099710;
    public static int color_FF5ED2FF = 2131099711;
    public static int color_FFACE2FF = 2131099712;
    public static int color_FFC935 = 2131099713;
    public static int color_FFD417 = 2131099714;
    public static int color_FFFFFF = 2131099715;
}
