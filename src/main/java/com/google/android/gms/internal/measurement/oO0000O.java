/*
 * Accepts exactly the values 1 and 2; OooO00o is the single shared instance.
 */
package com.google.android.gms.internal.measurement;

public final class oO0000O implements O0000000 {
    public static final O0000000 OooO00o = new oO0000O();

    @Override
    public final boolean OooOO0(int value) {
        return value == 1 || value == 2;
    }
}
