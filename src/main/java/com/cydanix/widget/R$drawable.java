/*
 * Holds integer resource IDs for five drawable resources, which are resolved through the Resources
 * API into Drawable objects.
 */
package com.cydanix.widget;

public final class R$drawable {
    public static int bg_conversation_top_from_live = 2131230846;
    public static int bg_img_no_data_tip = 2131230854;
    public static int dialog_bg_container = 2131230948;
    public static int meow_bg_popup = 2131231134;
    public static int mine_shape_img_holder = 2131231247;
}
