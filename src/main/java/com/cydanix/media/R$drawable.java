/*
 * Holds integer resource IDs for the media module's drawables as static fields.
 */
package com.cydanix.media;

public final class R$drawable {
    public static int ic_brightness = 2131231030;
    public static int ic_volume = 2131231056;
    public static int shape_volume_brightness_bg = 2131231449;
    public static int shape_volume_brightness_progress_bg = 2131231450;
}
