/*
 * Holds style resource IDs. bottomSheetDialogTheme is the theme ViewPagerBottomSheetDialogFragment
 * passes when it constructs its dialog.
 */
package com.cydanix.widget;

public final class R$style {
    public static int MomentFeedGuideDialog = 2131886346;
    public static int bottomSheetDialogTheme = 2131886862;
    public static int dialog_animation = 2131886877;
}
