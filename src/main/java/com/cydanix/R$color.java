/*
 * Static int identifiers for three named colors; the fields are not final.
 */
package com.cydanix;

public final class R$color {
    public static int colorAccent = 2131099699;
    public static int colorPrimary = 2131099700;
    public static int colorPrimaryDark = 2131099701;
}
