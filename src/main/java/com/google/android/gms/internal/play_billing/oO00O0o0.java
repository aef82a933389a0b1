/*
 * Accepts only the int values 0 and 1, through one shared instance, OooO00o.
 */
package com.google.android.gms.internal.play_billing;

public final class oO00O0o0 implements oo00o_2 {
    public static final oo00o_2 OooO00o = new oO00O0o0();

    @Override
    public final boolean OooOO0(int i) {
        return i == 0 || i == 1;
    }
}
