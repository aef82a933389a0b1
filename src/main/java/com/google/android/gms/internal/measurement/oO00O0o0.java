/*
 * Shared stateless predicate: OooOO0 accepts i exactly when oO00O0o.OooO00o(i) is nonzero.
 */
package com.google.android.gms.internal.measurement;

public final class oO00O0o0 implements O0000000 {
  public static final O0000000 OooO00o = new oO00O0o0();

  @Override
  public final boolean OooOO0(int i) {
    return oO00O0o.OooO00o(i) != 0;
  }
}
