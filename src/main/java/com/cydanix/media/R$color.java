/*
 * Holds integer resource IDs for the media module's color resources as static fields.
 */
package com.cydanix.media;

public final class R$color {
    public static int colorAccent = 2131099699;
    public static int colorPrimary = 2131099700;
    public static int colorPrimaryDark = 2131099701;
    public static int default_shadow_color = 2131099746;
    public static int default_shadowback_color = 2131099747;
}
