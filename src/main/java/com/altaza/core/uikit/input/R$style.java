/*
 * Integer style identifiers for the input container, the edit text and the generic, audio and send
 * button styles.
 */
package com.altaza.core.uikit.input;

public final class R$style {
    public static int meow_input_btn = 2131886894;
    public static int meow_input_btn_audio = 2131886895;
    public static int meow_input_btn_send = 2131886896;
    public static int meow_input_container = 2131886897;
    public static int meow_input_edit_text = 2131886898;
}
