/*
 * Holds style resource ids as non-final static ints, named as a base style plus start and end
 * variants for chat containers, images and text.
 */
package com.cydanix.msg.pet;

public final class R$style {
    public static int msg_meow_chat_container = 2131886910;
    public static int msg_meow_chat_container_end = 2131886911;
    public static int msg_meow_chat_container_start = 2131886912;
    public static int msg_meow_chat_feed_text = 2131886913;
    public static int msg_meow_chat_feed_use = 2131886914;
    public static int msg_meow_chat_image = 2131886915;
    public static int msg_meow_chat_image_end = 2131886916;
    public static int msg_meow_chat_image_start = 2131886917;
    public static int msg_meow_chat_text = 2131886918;
    public static int msg_meow_chat_text_end = 2131886919;
    public static int msg_meow_chat_text_start = 2131886920;
}
