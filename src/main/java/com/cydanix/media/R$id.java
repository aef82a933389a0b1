/*
 * Holds integer resource IDs for view IDs used by the media module's layouts, as static fields.
 */
package com.cydanix.media;

public final class R$id {
    public static int brightness_progress_bar = 2131296393;
    public static int coverImage = 2131296497;
    public static int progress_text = 2131297317;
    public static int rl_video_view = 2131297358;
    public static int surface_container = 2131297511;
    public static int volumn_progress_bar = 2131297829;
}
