/*
 * Holds one animation resource id as a static int field that is not final.
 */
package com.cydanix.msg.pet;

public final class R$anim {
    public static int msg_anim_guide_finger = 2130772012;
}
