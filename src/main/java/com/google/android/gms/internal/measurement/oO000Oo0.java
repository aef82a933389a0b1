/*
 * Builder for oO000Oo starting from its default instance; the argument is ignored.
 */
package com.google.android.gms.internal.measurement;

public final class oO000Oo0 extends oOOOoo00 implements x {
  public oO000Oo0(oO0OoOO0 emptyHolder) {
    super(oO000Oo.OooOoO0());
  }
}
