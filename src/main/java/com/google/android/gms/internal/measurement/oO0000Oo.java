/*
 * Message type with an int zze, an int zzf that starts at 1, and a list zzg of o0OOO0OO_2 items.
 * The static block registers its shared default instance.
 */
package com.google.android.gms.internal.measurement;

public final class oO0000Oo extends oOo0o00 implements x {
    private static final oO0000Oo zza = new oO0000Oo();
    private int zze;
    private int zzf = 1;
    private Oo0000 zzg = oOo0o00.OooOOo();

    @Override
    public final Object OooOo0o(int methodToInvoke, Object arg0, Object arg1) {
        // The code mapping matches oO000, offset by one; code 3 also puts oO0000O.OooO00o, the
        // 1-or-2 check, into the array.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", oO0000O.OooO00o, "", o0OOO0OO_2.class};
                return oOo0o00.OooOo0(zza, "", objectArray);
            }
            case 3: {
                return new oO0000Oo();
            }
            case 4: {
                return new oO00000o(null);
            }
            case 5: {
                return zza;
            }
        }
        return null;
    }

    public static oO00000o OooOo() {
        // A new builder comes from the default instance's OooOO0O, cast to oO00000o.
        return (oO00000o)zza.OooOO0O();
    }

    public static void OooOoO(oO0000Oo batch, o0OOO0OO_2 event) {
        // Calling getClass() on a null event throws NullPointerException, so null is rejected
        // before the list is touched.
        event.getClass();
        Oo0000 list = batch.zzg;
        // If zzg fails its OooO0O0 check, it is replaced by the list from oOo0o00.OooOOoo before
        // the add.
        if (!list.OooO0O0()) {
            batch.zzg = oOo0o00.OooOOoo(list);
        }
        batch.zzg.add(event);
    }

    public static oO0000Oo OooOoO0() {
        return zza;
    }

    static {
        oOo0o00.OooOo0O(oO0000Oo.class, zza);
    }
}
