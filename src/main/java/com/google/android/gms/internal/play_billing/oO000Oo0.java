/*
 * Builder for oO000Oo with three chained setters. Each calls OooOO0o first and then forwards to a
 * static helper: the iterable is appended to the list, the string is set under bit 2 and the int
 * under bit 1.
 */
package com.google.android.gms.internal.play_billing;

public final class oO000Oo0 extends o00O000_2 implements o0O00o0_2 {
    public oO000Oo0() {
        super(oO000Oo.OooOoo());
    }

    public final oO000Oo0 OooOOOo(Iterable iterable) {
        OooOO0o();
        oO000Oo.OooOooO((oO000Oo) this.OooOOO, iterable);
        return this;
    }

    public final oO000Oo0 OooOOo(String value) {
        OooOO0o();
        oO000Oo.Oooo000((oO000Oo) this.OooOOO, value);
        return this;
    }

    public final oO000Oo0 OooOOoo(int value) {
        OooOO0o();
        oO000Oo.OooOooo((oO000Oo) this.OooOOO, value);
        return this;
    }

    public oO000Oo0(oO0OOo0o unused) {
        super(oO000Oo.OooOoo());
    }
}
