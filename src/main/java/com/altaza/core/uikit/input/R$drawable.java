/*
 * Integer drawable identifiers for the input module's backgrounds, cursor, ripples and icons, read
 * as R.drawable fields.
 */
package com.altaza.core.uikit.input;

/**
 * Holds only static int fields and no logic; callers pass them wherever a drawable ID is expected.
 */
public final class R$drawable {
    public static int meow_bg_voice_normal = 2131231139;
    public static int meow_bg_voice_pressed = 2131231140;
    public static int meow_edit_cursor = 2131231150;
    public static int meow_ic_ripple_left = 2131231208;
    public static int meow_ic_ripple_right = 2131231209;
    public static int meow_input_ic_audio = 2131231214;
    public static int meow_input_ic_keyboard = 2131231215;
    public static int meow_input_ic_send = 2131231216;
    public static int meow_msg_input_edit_bg = 2131231218;
}
