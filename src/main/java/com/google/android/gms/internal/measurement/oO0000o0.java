/*
 * Builder that edits an oO000 message held in the inherited OooOOO field, starting from oO000's
 * default instance. Each mutator follows one order. If the inherited flag OooOOOO is set, it calls
 * OooOo0o and clears the flag. It then passes the message and its argument to a static oO000
 * method. It returns this, so calls can chain. Because every mutator shares the flag, only the
 * first mutation after the flag is set makes the OooOo0o call.
 */
package com.google.android.gms.internal.measurement;

public final class oO0000o0 extends oOOOoo00 implements x {
  public oO0000o0() {
    super(oO000.OooOooo());
  }

  public final oO0000o0 OooOo(Iterable values) {
    // The flag is cleared right after OooOo0o, so a chain such as OooOo(a).Oooo0() calls OooOo0o
    // at most once unless something else sets the flag between the calls.
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.OoooO00((oO000) this.OooOOO, values);
    return this;
  }

  public final oO0000o0 OooOoO(Iterable keys) {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.OoooOO0((oO000) this.OooOOO, keys);
    return this;
  }

  public final oO0000o0 OooOoO0(Iterable items) {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.Oooo0oO((oO000) this.OooOOO, items);
    return this;
  }

  public final oO0000o0 OooOoo0(Iterable elements) {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.Oooo0o0((oO000) this.OooOOO, elements);
    return this;
  }

  public final oO0000o0 Oooo0() {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.Oooo0o((oO000) this.OooOOO);
    return this;
  }

  public final oO0000o0 Oooo000() {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.OoooO0((oO000) this.OooOOO);
    return this;
  }

  public final oO0000o0 Oooo00O() {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.Oooo0oo((oO000) this.OooOOO);
    return this;
  }

  public final oO0000o0 Oooo00o() {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.o000oOoO((oO000) this.OooOOO);
    return this;
  }

  public final oO0000o0 Oooo0O0(int index) {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.OoooO((oO000) this.OooOOO, index);
    return this;
  }

  public final oO0000o0 Oooo0o0(int value) {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000.OoooOOO((oO000) this.OooOOO, value);
    return this;
  }

  /**
   * The marker argument is ignored, and the builder is seeded exactly as by the no-argument
   * constructor.
   */
  public oO0000o0(o0OO00OO_2 builderMarker) {
    super(oO000.OooOooo());
  }
}
