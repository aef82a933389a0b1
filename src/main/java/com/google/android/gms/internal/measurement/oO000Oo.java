/*
 * Message holding a sub-message in zzg and a list in zzf, with its default instance registered in
 * the static block. OooOo never returns null, because an unset zzg yields oO000OOo's default
 * instance instead. OooOo0o dispatches on methodId minus one: 4 gives a new instance, 5 a new
 * oO000Oo0 builder and 6 the default.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oO000Oo extends oOo0o00 implements x {
  private static final oO000Oo zza;
  private int zze;
  private oO000OOo zzg;
  private Oo0000 zzf = oOo0o00.OooOOo();

  static {
    oO000Oo instance = new oO000Oo();
    zza = instance;
    oOo0o00.OooOo0O(oO000Oo.class, instance);
  }

  public static oO000Oo OooOoO0() {
    return zza;
  }

  public final oO000OOo OooOo() {
    oO000OOo result = this.zzg;
    return result == null ? oO000OOo.OooOoO() : result;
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
        Object[] objects = {"", "", oOo00OO0.class, ""};
        return oOo0o00.OooOo0(zza, "", objects);
      case 3:
        return new oO000Oo();
      case 4:
        return new oO000Oo0(null);
      case 5:
        return zza;
    }
  }

  public final List OooOoO() {
    return this.zzf;
  }
}
