/*
 * Message type with one shared default instance, which is registered with o00O00O_2 when the class
 * is initialized; OooOoOO answers the base class's numbered requests for it.
 */
package com.google.android.gms.internal.play_billing;

public final class oO0OoOO0 extends o00O00O_2 implements o0O00o0_2 {
    private static final oO0OoOO0 zzb;
    private int zzd;
    private int zze;

    public static oO0OoOO0 OooOoo() {
        return zzb;
    }

    static {
        oO0OoOO0 instance = new oO0OoOO0();
        // OooOoo returns this same object on every call.
        zzb = instance;
        o00O00O_2.OooOo0o(oO0OoOO0.class, instance);
    }

    @Override
    public final Object OooOoOO(int i, Object obj, Object obj2) {
        // Requests are numbered from 1: request 4 (case 3) yields a new empty message, request 5 a
        // new oO0Ooooo builder, and request 6 the default instance, while request 2 and unknown
        // numbers yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", oO0o0o.OooO00o};
                return o00O00O_2.OooOo00(zzb, "", objArr);
            case 3:
                return new oO0OoOO0();
            case 4:
                return new oO0Ooooo(null);
            case 5:
                return zzb;
        }
    }
}
