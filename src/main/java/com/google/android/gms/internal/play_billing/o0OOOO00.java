/*
 * Singleton int predicate: OooOO0 accepts a value when o0OOOO0o_2.OooO00o maps it to anything
 * other than zero.
 */
package com.google.android.gms.internal.play_billing;

public final class o0OOOO00 implements oo00o_2 {
    public static final oo00o_2 OooO00o = new o0OOOO00();

    @Override
    public final boolean OooOO0(int value) {
        return o0OOOO0o_2.OooO00o(value) != 0;
    }
}
