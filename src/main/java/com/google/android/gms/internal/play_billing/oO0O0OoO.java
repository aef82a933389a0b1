/*
 * Builder whose constructor ignores its argument and seeds the superclass with the oO00O0o default
 * instance.
 */
package com.google.android.gms.internal.play_billing;

public final class oO0O0OoO extends o00O000_2 implements o0O00o0_2 {
    public oO0O0OoO(oO000o00 unused) {
        super(oO00O0o.OooOooO());
    }
}
