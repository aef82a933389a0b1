/*
 * Holds integer resource IDs for the media module's styles.
 */
package com.cydanix.media;

public final class R$style {
    public static int volume_brightness_anim = 2131886960;
    public static int volume_brightness_theme = 2131886961;
}
