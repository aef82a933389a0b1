/*
 * Message holding an optional int in zzf and a list in zzg that is read back as longs. Its single
 * default instance is created in the static block and registered with oOo0o00. The static mutators
 * are the calls oO000O0 makes on its message.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oO000O0O extends oOo0o00 implements x {
  private static final oO000O0O zza;
  private int zze;
  private O0OO00 zzg = oOo0o00.OooOOOO();
  private int zzf;

  static {
    oO000O0O instance = new oO000O0O();
    zza = instance;
    oOo0o00.OooOo0O(oO000O0O.class, instance);
  }

  public static oO000O0 OooOoOO() {
    return (oO000O0) zza.OooOO0O();
  }

  public static oO000O0O OooOoo0() {
    return zza;
  }

  /**
   * Bit 1 of zze is set together with the value, so Oooo00O reports the field present even when
   * the value is 0.
   */
  public static void OooOooo(oO000O0O message, int value) {
    message.zze |= 1;
    message.zzf = value;
  }

  public static void Oooo000(oO000O0O message, Iterable values) {
    O0OO00 currentList = message.zzg;
    // If the current list answers false to OooO0O0, it is first replaced by the result of
    // oOo0o00.OooOOOo, and the values are added to that replacement.
    if (!currentList.OooO0O0()) {
      message.zzg = oOo0o00.OooOOOo(currentList);
    }
    oO0OO0O.OooO0Oo(values, message.zzg);
  }

  public final int OooOo() {
    return this.zzg.size();
  }

  @Override
  public final Object OooOo0o(int methodId, Object arg1, Object arg2) {
    // methodId is shifted down by one. For example, 4 reaches case 3 and returns a fresh instance,
    // 6 returns the shared default, and 2 or any unknown id returns null.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 1:
      default:
        return null;
      case 2:
        Object[] objects = {"", "", ""};
        return oOo0o00.OooOo0(zza, "", objects);
      case 3:
        return new oO000O0O();
      case 4:
        return new oO000O0(null);
      case 5:
        return zza;
    }
  }

  public final long OooOoO(int index) {
    return this.zzg.OooOO0(index);
  }

  public final int OooOoO0() {
    return this.zzf;
  }

  public final List OooOooO() {
    return this.zzg;
  }

  public final boolean Oooo00O() {
    return (this.zze & 1) != 0;
  }
}
