/*
 * Message with a single int field zze and a presence bitfield zzd. OooOoo and OooOooO both return
 * the same default instance, which is registered in the static block, and request code 5 yields an
 * oO0O0OoO builder.
 */
package com.google.android.gms.internal.play_billing;

public final class oO00O0o extends o00O00O_2 implements o0O00o0_2 {
    private static final oO00O0o zzb;
    private int zzd;
    private int zze;

    public static oO00O0o OooOoo() {
        return zzb;
    }

    public static oO00O0o OooOooO() {
        return zzb;
    }

    public oO00O0o() {
    }

    @Override
    public final Object OooOoOO(int i, Object arg1, Object arg2) {
        switch(i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return o00O00O_2.OooOo00(zzb, "", new Object[]{"", "", oO00O0o0.OooO00o});
            case 3:
                return new oO00O0o();
            case 4:
                return new oO0O0OoO(null);
            case 5:
                return zzb;
            default:
                return null;
        }
    }

    static {
        oO00O0o instance = new oO00O0o();
        zzb = instance;
        o00O00O_2.OooOo0o(oO00O0o.class, instance);
    }
}
