/*
 * Holds integer identifiers for animation resources. A caller passes one to an Android loader,
 * such as AnimationUtils.loadAnimation, to get the animation itself.
 */
package com.cydanix.msg.msg_api;

public final class R$anim {
    public static int msg_audio_alpha_anim = 2130772013;
    public static int msg_slide_in_bottom = 2130772014;
    public static int msg_slide_in_top = 2130772015;
    public static int msg_slide_out_bottom = 2130772016;
    public static int msg_slide_out_left = 2130772017;
    public static int msg_slide_out_right = 2130772018;
    public static int msg_slide_out_top = 2130772019;
}
