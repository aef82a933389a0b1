/*
 * Holds integer resource IDs for dimension resources. The dp and sp in names like size_5dp or
 * text_size_11sp are not stored here: each field holds only an ID, which must be resolved through
 * the Resources API to get a size.
 */
package com.cydanix.widget;

public final class R$dimen {
    public static int image_size_14dp = 2131165365;
    public static int moment_image_size_68dp = 2131165411;
    public static int moment_input_edit_radius = 2131165412;
    public static int moment_input_keyboard_height = 2131165413;
    public static int padding_width_5dp = 2131165632;
    public static int size_5dp = 2131165639;
    public static int space_size = 2131165640;
    public static int text_size_11sp = 2131165658;
    public static int text_size_13sp = 2131165659;
    public static int daltavia_large_button_radius = 2131165736;
}
