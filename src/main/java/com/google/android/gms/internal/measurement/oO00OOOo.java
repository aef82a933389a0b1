/*
 * Checks for API 24 or newer; the volatile flag starts true only on older releases.
 */
package com.google.android.gms.internal.measurement;

import android.os.Build;

public final class oO00OOOo {
    public static volatile boolean OooO00o = !OooO00o();

    public static boolean OooO00o() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
