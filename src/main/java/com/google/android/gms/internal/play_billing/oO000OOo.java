/*
 * Builder for ooOOOOoo, seeded with its default instance. Each setter calls OooOO0o, passes the
 * held message OooOOO and the argument to a static ooOOOOoo helper, and returns this for chaining.
 */
package com.google.android.gms.internal.play_billing;

public final class oO000OOo extends o00O000_2 implements o0O00o0_2 {
    public oO000OOo() {
        super(ooOOOOoo.OooOoo());
    }

    public final oO000OOo OooOOOo(o0OOooO0_2 value) {
        OooOO0o();
        ooOOOOoo.Oooo00o((ooOOOOoo) this.OooOOO, value);
        return this;
    }

    public final oO000OOo OooOOo(o0OO_2 value) {
        OooOO0o();
        ooOOOOoo.Oooo0((ooOOOOoo) this.OooOOO, value);
        return this;
    }

    public final oO000OOo OooOOoo(oO00000 message) {
        OooOO0o();
        ooOOOOoo.OooOooo((ooOOOOoo) this.OooOOO, message);
        return this;
    }

    public final oO000OOo OooOo0(oO000 builder) {
        OooOO0o();
        // This setter takes an oO000 builder and stores the message produced by its OooOO0(), cast
        // to oO000O0.
        ooOOOOoo.Oooo000((ooOOOOoo) this.OooOOO, (oO000O0) builder.OooOO0());
        return this;
    }

    public final oO000OOo OooOo00(oO0000Oo message) {
        OooOO0o();
        ooOOOOoo.Oooo00O((ooOOOOoo) this.OooOOO, message);
        return this;
    }

    public final oO000OOo OooOo0o(oO00O0o message) {
        OooOO0o();
        ooOOOOoo.OooOooO((ooOOOOoo) this.OooOOO, message);
        return this;
    }

    public oO000OOo(oO0Oo0oo unused) {
        super(ooOOOOoo.OooOoo());
    }
}
