/*
 * Builder for oO000O0, seeded with its default instance. The setter calls OooOO0o before changing
 * the held message OooOOO and returns this so calls can be chained.
 */
package com.google.android.gms.internal.play_billing;

public final class oO000 extends o00O000_2 implements o0O00o0_2 {
    public oO000() {
        super(oO000O0.OooOoo());
    }

    public final oO000 OooOOOo(boolean value) {
        OooOO0o();
        oO000O0.OooOooO((oO000O0) this.OooOOO, false);
        return this;
    }

    public oO000(oO0000o0 unused) {
        super(oO000O0.OooOoo());
    }
}
