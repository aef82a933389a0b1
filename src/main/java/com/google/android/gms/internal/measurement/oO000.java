/*
 * Message type holding four repeated fields: zze and zzf are O0OO00 lists, zzg holds o0OO0oO0_2
 * items and zzh holds oO000O0O items. Static helpers change these fields for the builder. Before
 * adding or removing, each helper replaces the list with one from oOo0o00 if its OooO0O0 check is
 * false. To clear a field, a helper swaps in a new list. OooOooo and Oooo000 both return the
 * shared default instance that the static block registers.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oO000 extends oOo0o00 implements x {
    private static final oO000 zza;
    private O0OO00 zze = oOo0o00.OooOOOO();
    private O0OO00 zzf = oOo0o00.OooOOOO();
    private Oo0000 zzg = oOo0o00.OooOOo();
    private Oo0000 zzh = oOo0o00.OooOOo();

    public final int OooOo() {
        return this.zzg.size();
    }

    @Override
    public final Object OooOo0o(int methodToInvoke, Object arg0, Object arg1) {
        // Codes are offset by one. Code 1 returns byte 1, and code 3 passes the default instance,
        // a string and an array naming the element classes to oOo0o00.OooOo0. Code 4 returns a new
        // instance, code 5 a new oO0000o0, and code 6 the default instance. Every other code
        // returns null.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", "", o0OO0oO0_2.class, "", oO000O0O.class};
                return oOo0o00.OooOo0(zza, "", objectArray);
            }
            case 3: {
                return new oO000();
            }
            case 4: {
                return new oO0000o0(null);
            }
            case 5: {
                return zza;
            }
        }
        return null;
    }

    public static oO0000o0 OooOooO() {
        // A new builder comes from the default instance's OooOO0O, cast to oO0000o0.
        return (oO0000o0)zza.OooOO0O();
    }

    public final int OooOoO() {
        return this.zzh.size();
    }

    public static oO000 OooOooo() {
        return zza;
    }

    public final int OooOoO0() {
        return this.zzf.size();
    }

    public final int OooOoOO() {
        return this.zze.size();
    }

    public static oO000 Oooo000() {
        return zza;
    }

    public final o0OO0oO0_2 OooOoo0(int index) {
        return (o0OO0oO0_2)this.zzg.get(index);
    }

    public final List Oooo0() {
        // This returns the field's current list itself. A helper that later swaps in a new list is
        // not seen through a reference taken earlier.
        return this.zzf;
    }

    public final oO000O0O Oooo00O(int index) {
        return (oO000O0O)this.zzh.get(index);
    }

    public final List Oooo00o() {
        return this.zzg;
    }

    public final List Oooo0O0() {
        return this.zzh;
    }

    public static void Oooo0o(oO000 batch) {
        // Clearing assigns a new list rather than emptying the old one, so lists returned earlier
        // keep their contents.
        batch.zze = oOo0o00.OooOOOO();
    }

    public static void Oooo0o0(oO000 batch, Iterable values) {
        O0OO00 list = batch.zze;
        // A list that fails the OooO0O0 check is replaced with the list oOo0o00.OooOOOo builds
        // from it before any values are added.
        if (!list.OooO0O0()) {
            batch.zze = oOo0o00.OooOOOo(list);
        }
        // The values and the current field list are passed together to oO0OO0O.OooO0Oo.
        oO0OO0O.OooO0Oo(values, batch.zze);
    }

    public final List Oooo0OO() {
        return this.zze;
    }

    public static void Oooo0oO(oO000 batch, Iterable values) {
        O0OO00 list = batch.zzf;
        if (!list.OooO0O0()) {
            batch.zzf = oOo0o00.OooOOOo(list);
        }
        oO0OO0O.OooO0Oo(values, batch.zzf);
    }

    public static void Oooo0oo(oO000 batch) {
        batch.zzf = oOo0o00.OooOOOO();
    }

    public static void OoooO(oO000 batch, int index) {
        // The same check-and-replace runs first through OoooOOo, so the removal acts on the list
        // the field holds after that step.
        batch.OoooOOo();
        batch.zzg.remove(index);
    }

    public static void OoooO0(oO000 batch) {
        batch.zzg = oOo0o00.OooOOo();
    }

    public static void OoooO00(oO000 batch, Iterable values) {
        batch.OoooOOo();
        oO0OO0O.OooO0Oo(values, batch.zzg);
    }

    public static void OoooOO0(oO000 batch, Iterable values) {
        batch.OoooOo0();
        oO0OO0O.OooO0Oo(values, batch.zzh);
    }

    public static void OoooOOO(oO000 batch, int index) {
        batch.OoooOo0();
        batch.zzh.remove(index);
    }

    public static void o000oOoO(oO000 batch) {
        batch.zzh = oOo0o00.OooOOo();
    }

    public final void OoooOOo() {
        Oo0000 list = this.zzg;
        if (!list.OooO0O0()) {
            // Object lists are rebuilt with OooOOoo, while the long lists above use OooOOOo.
            this.zzg = oOo0o00.OooOOoo(list);
        }
    }

    public final void OoooOo0() {
        Oo0000 list = this.zzh;
        if (!list.OooO0O0()) {
            this.zzh = oOo0o00.OooOOoo(list);
        }
    }

    static {
        // The assignment and the registration happen together here because zza has no field
        // initializer.
        oOo0o00.OooOo0O(oO000.class, zza = new oO000());
    }
}
