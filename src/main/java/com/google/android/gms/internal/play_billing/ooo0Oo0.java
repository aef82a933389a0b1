/*
 * Builder for oO00000 that starts from its default instance. Each setter calls OooOO0o before
 * changing the message held in OooOOO, then returns this so calls can be chained.
 */
package com.google.android.gms.internal.play_billing;

public final class ooo0Oo0 extends o00O000_2 implements o0O00o0_2 {
    public ooo0Oo0() {
        super(oO00000.OooOoo());
    }

    public final ooo0Oo0 OooOOOo(Iterable iterable) {
        OooOO0o();
        oO00000.Oooo0((oO00000) this.OooOOO, iterable);
        return this;
    }

    public final ooo0Oo0 OooOOo(oO000Oo0 oo000oo0) {
        OooOO0o();
        // The nested builder is finished with OooOO0, and its result is cast to oO000Oo before
        // being stored.
        oO00000.OooOooo((oO00000) this.OooOOO, (oO000Oo) oo000oo0.OooOO0());
        return this;
    }

    public final ooo0Oo0 OooOOoo(o0OOO0_2 o0ooo0_2) {
        OooOO0o();
        // Same pattern: the nested builder's OooOO0 result is cast to o0OOo000_2 and then stored.
        oO00000.Oooo000((oO00000) this.OooOOO, (o0OOo000_2) o0ooo0_2.OooOO0());
        return this;
    }

    public final ooo0Oo0 OooOo0(boolean z) {
        OooOO0o();
        oO00000.Oooo00o((oO00000) this.OooOOO, false);
        return this;
    }

    public final ooo0Oo0 OooOo00(boolean z) {
        OooOO0o();
        oO00000.Oooo00O((oO00000) this.OooOOO, z);
        return this;
    }

    public final ooo0Oo0 OooOo0o(int i) {
        OooOO0o();
        oO00000.Oooo0O0((oO00000) this.OooOOO, i);
        return this;
    }

    public ooo0Oo0(o0o0000 unused) {
        super(oO00000.OooOoo());
    }
}
