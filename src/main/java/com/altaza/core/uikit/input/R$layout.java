/*
 * Integer layout identifiers; each of the four binding classes inflates exactly one of these.
 */
package com.altaza.core.uikit.input;

public final class R$layout {
    public static int meow_fragment_audio_record = 2131493007;
    public static int meow_fragment_msg_audio_input = 2131493013;
    public static int meow_fragment_msg_input = 2131493014;
    public static int meow_view_audio_input = 2131493055;
}
