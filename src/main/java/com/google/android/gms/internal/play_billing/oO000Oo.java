/*
 * Message with an int zzf (presence bit 1), a string zzg (presence bit 2) and a repeated list zze.
 * The static helpers change a given instance, the static block registers the default, and builders
 * of type oO000Oo0 come from Oooo00O.
 */
package com.google.android.gms.internal.play_billing;

public final class oO000Oo extends o00O00O_2 implements o0O00o0_2 {
    private static final oO000Oo zzb;
    private int zzd;
    private String zzg;
    private o00O0O0_2 zze;
    private int zzf;

    public static oO000Oo OooOoo() {
        return zzb;
    }

    public static void OooOooO(oO000Oo message, Iterable iterable) {
        o00O0O0_2 list = message.zze;
        // The list is replaced by a copy from OooOOo when its OooO0O0 check is false. Only then
        // does o000OOo_2.OooO0o0 add every element of the iterable.
        if (!list.OooO0O0()) {
            message.zze = o00O00O_2.OooOOo(list);
        }
        o000OOo_2.OooO0o0(iterable, message.zze);
    }

    public static void OooOooo(oO000Oo message, int value) {
        message.zzd |= 1;
        message.zzf = value;
    }

    public static void Oooo000(oO000Oo message, String value) {
        // A null string throws before bit 2 or zzg changes.
        value.getClass();
        message.zzd |= 2;
        message.zzg = value;
    }

    public static oO000Oo0 Oooo00O() {
        return (oO000Oo0) zzb.OooOO0O();
    }

    public oO000Oo() {
        o00O0O0_2 emptyList = o00O00O_2.OooOOo0();
        this.zze = emptyList;
        this.zzg = "";
    }

    @Override
    public final Object OooOoOO(int i, Object arg1, Object arg2) {
        // Code 1 returns byte 1, 3 the schema info, 4 a new instance, 5 an oO000Oo0 builder and 6
        // the default instance. Code 2 and other values return null.
        switch(i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return o00O00O_2.OooOo00(zzb, "", new Object[]{"", "", "", ""});
            case 3:
                return new oO000Oo();
            case 4:
                return new oO000Oo0(null);
            case 5:
                return zzb;
            default:
                return null;
        }
    }

    static {
        oO000Oo instance = new oO000Oo();
        zzb = instance;
        o00O00O_2.OooOo0o(oO000Oo.class, instance);
    }
}
