/*
 * Builder for oO000O0O seeded with its default instance. Each mutator first runs OooOo0o if the
 * inherited OooOOOO flag is set and clears that flag, then delegates to a static setter of
 * oO000O0O.
 */
package com.google.android.gms.internal.measurement;

public final class oO000O0 extends oOOOoo00 implements x {
  public oO000O0() {
    super(oO000O0O.OooOoo0());
  }

  public final oO000O0 OooOo(Iterable samples) {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000O0O.Oooo000((oO000O0O) this.OooOOO, samples);
    return this;
  }

  public final oO000O0 OooOoO0(int i) {
    if (this.OooOOOO) {
      OooOo0o();
      this.OooOOOO = false;
    }
    oO000O0O.OooOooo((oO000O0O) this.OooOOO, i);
    return this;
  }

  public oO000O0(o0OO00OO_2 builderMarker) {
    super(oO000O0O.OooOoo0());
  }
}
