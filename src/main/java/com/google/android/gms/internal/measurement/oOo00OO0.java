/*
 * Defines a message type with a shared default instance, registered with oOo0o00 when the class
 * loads, and read-only getters for its fields. OooOo0o answers the numbered requests that builders
 * make, giving them new instances and new oO000o00 builders. Presence of some fields is kept as
 * bits in zze.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class oOo00OO0 extends oOo0o00 implements x {
    private static final oOo00OO0 zza;
    private int zze;
    private Oo0000 zzg;
    private String zzh;
    private boolean zzj;
    private double zzk;
    private String zzi;
    private int zzf;

    static {
        zza = new oOo00OO0();
        oOo0o00.OooOo0O(oOo00OO0.class, oOo00OO0.zza);
    }

    public oOo00OO0() {
        super();
        this.zzg = oOo0o00.OooOOo();
        // Strings start as empty rather than null, so their getters return empty on a new
        // instance.
        this.zzh = "";
        this.zzi = "";
    }

    public static oOo00OO0 OooOoO0() {
        return oOo00OO0.zza;
    }

    public final double OooOo() {
        return this.zzk;
    }

    @Override
    public final Object OooOo0o(int methodToInvoke, Object arg1, Object arg2) {
        // Codes start at 1, so subtracting 1 maps code 4 to case 3 (new instance) and code 5 to
        // case 4 (new builder).
        switch(methodToInvoke - 1) {
            case 0: {
                // Code 1 always answers 1, so the builder's OooOo00 returns this message without
                // running a check.
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return oOo0o00.OooOo0(oOo00OO0.zza, "", new Object[]{"", "", oO00O0o0.OooO00o, "", oOo00OO0.class, "", "", "", ""});
            }
            case 3: {
                return new oOo00OO0();
            }
            case 4: {
                return new oO000o00(null);
            }
            case 5: {
                return oOo00OO0.zza;
            }
            default: {
                return null;
            }
        }
    }

    public final String OooOoO() {
        return this.zzh;
    }

    public final String OooOoOO() {
        return this.zzi;
    }

    public final List OooOoo0() {
        return this.zzg;
    }

    public final boolean OooOooO() {
        return this.zzj;
    }

    public final boolean OooOooo() {
        // Each of these three methods tests one bit of zze (8, 16 or 4) and reads no other state.
        return (this.zze & 8) != 0;
    }

    public final boolean Oooo000() {
        return (this.zze & 16) != 0;
    }

    public final boolean Oooo00O() {
        return (this.zze & 4) != 0;
    }

    // Falls back to 1 when the stored value is not recognized.
    public final int Oooo00o() {
        int i = oO00O0o.OooO00o(this.zzf);
        return i == 0 ? 1 : i;
    }
}
