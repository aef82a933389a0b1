/*
 * Dimension resource IDs held in non-final static int fields that code reads by name.
 */
package com.cydanix.feature.report;

public final class R$dimen {
    public static int font_14sp = 2131165354;
    public static int font_16sp = 2131165355;
    public static int font_18sp = 2131165356;
    public static int margin_10 = 2131165371;
    public static int margin_15 = 2131165372;
    public static int margin_16 = 2131165373;
    public static int margin_20 = 2131165374;
}
