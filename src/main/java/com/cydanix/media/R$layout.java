/*
 * Holds integer resource IDs for the media module's layout files.
 */
package com.cydanix.media;

public final class R$layout {
    public static int dialog_brightness = 2131492923;
    public static int dialog_seek = 2131492925;
    public static int dialog_volume = 2131492927;
    public static int standard_video_layout1 = 2131493211;
}
