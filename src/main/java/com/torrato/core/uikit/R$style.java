/*
 * Gives each style and theme resource of the kit an integer identifier, from base themes and
 * dialog styles to button, image corner and profile screen styles. Values rise strictly, so every
 * name maps to its own identifier.
 */
package com.torrato.core.uikit;

public final class R$style {
    public static int CheckBoxTheme = 2131886311;
    public static int RoundImageRadius16Dp = 2131886363;
    public static int RoundImageRadius20Dp = 2131886364;
    public static int RoundImageRadius8Dp = 2131886365;
    public static int UiKit_Base = 2131886637;
    public static int UiKit_BaseDialog = 2131886638;
    public static int UiKit_BaseDialog_FullScreen = 2131886639;
    public static int UiKit_Button = 2131886640;
    /**
     * UiKit_Button_Back and UiKit_Button_Back_Light are separate identifiers (2131886641 and
     * 2131886642), so referencing one does not bring in the other.
     */
    public static int UiKit_Button_Back = 2131886641;
    public static int UiKit_Button_Back_Light = 2131886642;
    public static int UiKit_Button_Borderless = 2131886643;
    public static int UiKit_Button_Negative = 2131886644;
    public static int UiKit_Dialog_Bottom = 2131886645;
    public static int UiKit_Dialog_FullScreen = 2131886646;
    public static int UiKit_Light = 2131886647;
    public static int UiKit_Light_Translucent = 2131886648;
    public static int UiKit_Text_Title = 2131886649;
    /**
     * Uikit_Camera is spelled with a lower-case k, unlike the UiKit_ entries before it. It
     * therefore sorts after them and takes 2131886650.
     */
    public static int Uikit_Camera = 2131886650;
    public static int bottom_dialog_close = 2131886863;
    public static int bottom_dialog_container = 2131886864;
    public static int bottom_dialog_title = 2131886865;
    public static int circleImageView = 2131886866;
    public static int meow_dialog_title = 2131886893;
    public static int profile_age = 2131886925;
    public static int profile_avatar = 2131886926;
    public static int profile_bottom_background = 2131886927;
    public static int profile_bottom_button = 2131886928;
    public static int profile_container = 2131886929;
    public static int profile_edit = 2131886930;
    public static int profile_id = 2131886931;
    public static int profile_nickname = 2131886932;
    public static int profile_pet_property = 2131886933;
    public static int profile_setting = 2131886934;
    public static int profile_title = 2131886935;
    public static int roundedCornerImageStyle = 2131886942;
    public static int uikit_badge_style = 2131886950;
    /**
     * The four uikit_dialog_anim_ styles and uikit_dialog_zoom are style identifiers. They live in
     * a different range from the animation identifiers in R$anim and cannot be used in their
     * place.
     */
    public static int uikit_dialog_anim_bottom = 2131886951;
    public static int uikit_dialog_anim_left = 2131886952;
    public static int uikit_dialog_anim_right = 2131886953;
    public static int uikit_dialog_anim_top = 2131886954;
    public static int uikit_dialog_zoom = 2131886955;
    public static int uikit_href_view_link_style = 2131886956;
}
