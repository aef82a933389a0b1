/*
 * Holds integer identifiers for dimension resources. Resources.getDimensionPixelSize or
 * getDimension turns an identifier into a size scaled for the device's screen density.
 */
package com.cydanix.msg.msg_api;

public final class R$dimen {
    public static int msg_dimen_msg_avatar = 2131165414;
    public static int msg_item_hint_text_size = 2131165415;
    public static int msg_item_image_height = 2131165416;
    public static int msg_item_image_width = 2131165417;
    public static int msg_item_text_size = 2131165418;
    public static int msg_item_time_text_size = 2131165419;
    public static int msg_message_input_keyboard_default_height = 2131165420;
}
