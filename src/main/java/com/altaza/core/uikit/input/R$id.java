/*
 * Integer view identifiers that the binding classes pass to findChildViewById and, when a lookup
 * fails, to getResourceName.
 */
package com.altaza.core.uikit.input;

public final class R$id {
    public static int meow_audio_iv_hint = 2131297004;
    public static int meow_audio_tv_hint = 2131297005;
    public static int meow_audio_view_progress = 2131297006;
    public static int meow_input_audio_container = 2131297017;
    public static int meow_input_btn_audio = 2131297018;
    public static int meow_input_btn_send = 2131297019;
    public static int meow_input_container = 2131297020;
}
