/*
 * Builder for oO0OoOO0 that starts from its shared default instance and ignores its constructor
 * argument.
 */
package com.google.android.gms.internal.play_billing;

public final class oO0Ooooo extends o00O000_2 implements o0O00o0_2 {
    public oO0Ooooo(oO000O0O unused) {
        super(oO0OoOO0.OooOoo());
    }
}
