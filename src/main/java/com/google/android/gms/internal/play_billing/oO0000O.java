/*
 * Builder for oO0000Oo, seeded with its default instance. OooOOOo sets the string under presence
 * bit 2 and OooOOo the one under bit 1. Both call OooOO0o before writing to OooOOO and return
 * this.
 */
package com.google.android.gms.internal.play_billing;

public final class oO0000O extends o00O000_2 implements o0O00o0_2 {
    public oO0000O() {
        super(oO0000Oo.OooOoo());
    }

    public final oO0000O OooOOOo(String value) {
        OooOO0o();
        oO0000Oo.OooOooo((oO0000Oo) this.OooOOO, value);
        return this;
    }

    public final oO0000O OooOOo(String value) {
        OooOO0o();
        oO0000Oo.OooOooO((oO0000Oo) this.OooOOO, value);
        return this;
    }

    public oO0000O(oO00000o unused) {
        super(oO0000Oo.OooOoo());
    }
}
