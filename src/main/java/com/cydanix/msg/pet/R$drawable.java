/*
 * Holds drawable resource ids as static int fields; none is final, so none is a compile-time
 * constant.
 */
package com.cydanix.msg.pet;

public final class R$drawable {
    public static int msg_bg_pet_audio = 2131231263;
    public static int msg_ic_feed_num = 2131231277;
    public static int msg_ic_guide_finger = 2131231284;
    public static int msg_meow_chat_loading = 2131231337;
}
