/*
 * Message type whose variant field zzf holds one of four object types, with zze recording which
 * one is set, plus two optional fields tracked as bits in zzd. Static setters write straight into
 * a message, and Oooo0O0 hands out a builder taken from the shared default instance.
 */
package com.google.android.gms.internal.play_billing;

public final class ooOOOOoo extends o00O00O_2 implements o0O00o0_2 {
    private static final ooOOOOoo zzb;
    private oO0000Oo zzg;
    private oO000O0 zzh;
    /**
     * Tag for zzf: 0 means no variant is set, and the setters use 2 for o0OOooO0_2, 3 for o0OO_2,
     * 4 for oO00O0o and 5 for oO00000.
     */
    private int zze = 0;
    private Object zzf;
    private int zzd;

    public static ooOOOOoo OooOoo() {
        return zzb;
    }

    /**
     * All four variants share the one field, so setting any of them replaces whatever zzf held
     * before.
     */
    public static void Oooo0(ooOOOOoo message, o0OO_2 value) {
        message.zzf = value;
        message.zze = 3;
    }

    public static void Oooo00o(ooOOOOoo message, o0OOooO0_2 value) {
        message.zzf = value;
        message.zze = 2;
    }

    public static void Oooo000(ooOOOOoo message, oO000O0 value) {
        // Throws NullPointerException on a null value before anything is stored.
        value.getClass();
        message.zzh = value;
        // Bit 2 of zzd marks zzh as present, and bit 1 marks zzg.
        message.zzd |= 2;
    }

    public static void Oooo00O(ooOOOOoo message, oO0000Oo value) {
        message.zzg = value;
        message.zzd |= 1;
    }

    public static void OooOooO(ooOOOOoo message, oO00O0o value) {
        message.zzf = value;
        message.zze = 4;
    }

    public static void OooOooo(ooOOOOoo message, oO00000 value) {
        message.zzf = value;
        message.zze = 5;
    }

    static {
        ooOOOOoo instance = new ooOOOOoo();
        zzb = instance;
        o00O00O_2.OooOo0o(ooOOOOoo.class, instance);
    }

    public static oO000OOo Oooo0O0() {
        return (oO000OOo) zzb.OooOO0O();
    }

    @Override
    public final Object OooOoOO(int i, Object obj, Object obj2) {
        // Same request numbering as oO0OoOO0, except that request 5 (case 4) returns a new
        // oO000OOo builder.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", o0OOooO0_2.class, o0OO_2.class, oO00O0o.class, oO00000.class, ""};
                return o00O00O_2.OooOo00(zzb, "", objArr);
            case 3:
                return new ooOOOOoo();
            case 4:
                return new oO000OOo(null);
            case 5:
                return zzb;
        }
    }
}
