/*
 * Message holding one list, zze, which starts as oOo0o00.OooOOo and is returned as is by OooOoOO.
 * Both static accessors return the same default instance, which the static block registers.
 * OooOo0o takes ids shifted down by one and creates an instance, creates the builder oO0Oo0oo, or
 * returns that default.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oO000OOo extends oOo0o00 implements x {
  private static final oO000OOo zza;
  private Oo0000 zze = oOo0o00.OooOOo();

  static {
    oO000OOo instance = new oO000OOo();
    zza = instance;
    oOo0o00.OooOo0O(oO000OOo.class, instance);
  }

  public static oO000OOo OooOoO() {
    return zza;
  }

  public static oO000OOo OooOoO0() {
    return zza;
  }

  public final int OooOo() {
    return this.zze.size();
  }

  @Override
  public final Object OooOo0o(int methodId, Object arg1, Object arg2) {
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 1:
      default:
        return null;
      case 2:
        Object[] objects = {"", oO0OOo0o.class};
        return oOo0o00.OooOo0(zza, "", objects);
      case 3:
        return new oO000OOo();
      case 4:
        return new oO0Oo0oo(null);
      case 5:
        return zza;
    }
  }

  public final List OooOoOO() {
    return this.zze;
  }
}
