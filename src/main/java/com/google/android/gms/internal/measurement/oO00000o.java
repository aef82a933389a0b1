/*
 * Builder for oO0000Oo that starts from its default instance. OooOo runs the pending OooOo0o step
 * at most once, then adds the other builder's OooOo00() result to the zzg list through
 * oO0000Oo.OooOoO.
 */
package com.google.android.gms.internal.measurement;

public final class oO00000o extends oOOOoo00 implements x {
    public oO00000o() {
        super(oO0000Oo.OooOoO0());
    }

    public final oO00000o OooOo(o0OOO0_2 builder) {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        oO0000Oo.OooOoO((oO0000Oo)this.OooOOO, (o0OOO0OO_2)builder.OooOo00());
        return this;
    }

    /**
     * The marker argument is ignored, so this matches the no-argument constructor.
     */
    public oO00000o(o0OO00OO_2 marker) {
        super(oO0000Oo.OooOoO0());
    }
}
