/*
 * Builder for oOo00OO0 starting from its default instance; the argument is ignored.
 */
package com.google.android.gms.internal.measurement;

public final class oO000o00 extends oOOOoo00 implements x {
  public oO000o00(oO0OoOO0 emptyHolder) {
    super(oOo00OO0.OooOoO0());
  }
}
