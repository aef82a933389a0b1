/*
 * Holds integer resource IDs for two color resources, default_shadow_color and
 * default_shadowback_color.
 */
package com.cydanix.widget;

public final class R$color {
    public static int default_shadow_color = 2131099746;
    public static int default_shadowback_color = 2131099747;
}
