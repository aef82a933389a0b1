/*
 * Message with two boolean fields and a presence bitfield zzd. The default instance is created and
 * registered in the static block, and builders of type oO000 come from OooOooo.
 */
package com.google.android.gms.internal.play_billing;

public final class oO000O0 extends o00O00O_2 implements o0O00o0_2 {
    private static final oO000O0 zzb;
    private int zzd;
    private boolean zze;
    private boolean zzf;

    public static oO000O0 OooOoo() {
        return zzb;
    }

    public static void OooOooO(oO000O0 message, boolean value) {
        // Bit 2 of zzd records that zzf has been set.
        message.zzd |= 2;
        message.zzf = false;
    }

    public static oO000 OooOooo() {
        return (oO000) zzb.OooOO0O();
    }

    public oO000O0() {
    }

    @Override
    public final Object OooOoOO(int i, Object arg1, Object arg2) {
        // Code 1 returns byte 1, 3 the schema info, 4 a new instance, 5 an oO000 builder and 6 the
        // default instance. Code 2 and other values return null.
        switch(i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return o00O00O_2.OooOo00(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new oO000O0();
            case 4:
                return new oO000(null);
            case 5:
                return zzb;
            default:
                return null;
        }
    }

    static {
        oO000O0 instance = new oO000O0();
        zzb = instance;
        o00O00O_2.OooOo0o(oO000O0.class, instance);
    }
}
