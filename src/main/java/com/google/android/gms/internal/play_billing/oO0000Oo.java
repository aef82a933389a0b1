/*
 * Message with two string fields, zze and zzf, whose presence is tracked in bits 1 and 2 of zzd.
 * The setters reject null before changing anything. Builders come from Oooo000, and the static
 * block registers the default instance.
 */
package com.google.android.gms.internal.play_billing;

public final class oO0000Oo extends o00O00O_2 implements o0O00o0_2 {
    private static final oO0000Oo zzb;
    private int zzd;
    private String zze;
    private String zzf;

    public static oO0000Oo OooOoo() {
        return zzb;
    }

    public static void OooOooO(oO0000Oo message, String value) {
        // getClass throws on null before zzd is updated, so a failed call leaves both the bit and
        // the field unchanged.
        value.getClass();
        message.zzd |= 1;
        message.zze = value;
    }

    public static void OooOooo(oO0000Oo message, String value) {
        value.getClass();
        message.zzd |= 2;
        message.zzf = value;
    }

    public static oO0000O Oooo000() {
        return (oO0000O) zzb.OooOO0O();
    }

    public oO0000Oo() {
        this.zze = "";
        this.zzf = "";
    }

    @Override
    public final Object OooOoOO(int i, Object arg1, Object arg2) {
        // Code 1 returns byte 1, 3 the schema info, 4 a new instance, 5 an oO0000O builder and 6
        // the default instance. Code 2 and other values return null.
        switch(i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return o00O00O_2.OooOo00(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new oO0000Oo();
            case 4:
                return new oO0000O(null);
            case 5:
                return zzb;
            default:
                return null;
        }
    }

    static {
        oO0000Oo instance = new oO0000Oo();
        zzb = instance;
        o00O00O_2.OooOo0o(oO0000Oo.class, instance);
    }
}
