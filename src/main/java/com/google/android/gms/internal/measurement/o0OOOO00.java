/*
 * Builder around an o0OOOO0o_2 instance held in the inherited OooOOO field. Each mutating method
 * first checks the inherited OooOOOO flag; if it is set, the method calls OooOo0o and clears the
 * flag. It then hands the change to a static method on o0OOOO0o_2 and returns this for chaining.
 */
package com.google.android.gms.internal.measurement;

public final class o0OOOO00 extends oOOOoo00 implements x {
    public final int OooOo() {
        // Reads from the instance held in the inherited OooOOO field, cast to o0OOOO0o_2.
        return ((o0OOOO0o_2)this.OooOOO).OooOoO();
    }

    public o0OOOO00() {
        // The builder starts from the value returned by o0OOOO0o_2.OooOooO().
        super(o0OOOO0o_2.OooOooO());
    }

    public final o0OOOO00 OooOoO(o0OOOO00 builder) {
        // Every setter repeats this check, so whichever setter is called first runs OooOo0o before
        // any change. Later setters skip it while the flag stays false.
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        // This passes the other builder's OooOo00() result, cast to o0OOOO0o_2, rather than the
        // builder itself.
        o0OOOO0o_2.Oooo0oo((o0OOOO0o_2)this.OooOOO, (o0OOOO0o_2)builder.OooOo00());
        return this;
    }

    public final o0OOOO00 OooOoO0(Iterable values) {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        // The Iterable is handed over as is, with no null or element checks here.
        o0OOOO0o_2.OoooO00((o0OOOO0o_2)this.OooOOO, values);
        return this;
    }

    public final o0OOOO00 OooOoo0() {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        o0OOOO0o_2.Oooo0oO((o0OOOO0o_2)this.OooOOO);
        return this;
    }

    public final o0OOOO00 Oooo0(double value) {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        // The double is passed through unchanged, with no validation in this class.
        o0OOOO0o_2.Oooo0o((o0OOOO0o_2)this.OooOOO, value);
        return this;
    }

    public final o0OOOO00 Oooo000() {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        o0OOOO0o_2.Oooo0o0((o0OOOO0o_2)this.OooOOO);
        return this;
    }

    public final o0OOOO00 Oooo00O() {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        o0OOOO0o_2.OoooO0((o0OOOO0o_2)this.OooOOO);
        return this;
    }

    public final o0OOOO00 Oooo00o() {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        o0OOOO0o_2.Oooo0O0((o0OOOO0o_2)this.OooOOO);
        return this;
    }

    public final o0OOOO00 Oooo0O0(long value) {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        // The long is passed through unchanged, with no validation in this class.
        o0OOOO0o_2.Oooo0OO((o0OOOO0o_2)this.OooOOO, value);
        return this;
    }

    public final o0OOOO00 Oooo0o(String name) {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        o0OOOO0o_2.Oooo0((o0OOOO0o_2)this.OooOOO, name);
        return this;
    }

    public final o0OOOO00 Oooo0o0(String label) {
        if (this.OooOOOO) {
            this.OooOo0o();
            this.OooOOOO = false;
        }
        o0OOOO0o_2.Oooo00o((o0OOOO0o_2)this.OooOOO, label);
        return this;
    }

    /**
     * The marker argument is ignored, so this constructor behaves exactly like the no-argument
     * one.
     */
    public o0OOOO00(o0OO00OO_2 marker) {
        super(o0OOOO0o_2.OooOooO());
    }
}
