/*
 * Message with a string, an int, an int list, a repeated oO000Oo list, an o0OOo000_2 value and two
 * booleans, with presence bits kept in zze. The static helpers change a given instance. The list
 * adders first copy a list whose OooO0O0 check is false, and the scalar setters OR in their bit.
 * The static block creates and registers the default instance, which OooOooO parses bytes against.
 */
package com.google.android.gms.internal.play_billing;

public final class oO00000 extends o00O00O_2 implements o0O00o0_2 {
    private static final o00O0O00_2 zzb;
    private static final oO00000 zzd;
    private int zze;
    private String zzf;
    private o00O0_2 zzh;
    private o00O0O0_2 zzi;
    private o0OOo000_2 zzj;
    private boolean zzk;
    private boolean zzl;
    private int zzg;

    public static oO00000 OooOoo() {
        return zzd;
    }

    public static oO00000 OooOooO(byte[] data, o000OO0O_2 extensionRegistry) throws zzdn {
        // Parsing is delegated to o00O00O_2.OooOOOO using zzd as the template, and the declared
        // exception type is zzdn.
        return (oO00000) o00O00O_2.OooOOOO(zzd, data, extensionRegistry);
    }

    public static void OooOooo(oO00000 message, oO000Oo item) {
        // A null item throws before the list is copied or changed.
        item.getClass();
        o00O0O0_2 list = message.zzi;
        if (!list.OooO0O0()) {
            message.zzi = o00O00O_2.OooOOo(list);
        }
        message.zzi.add(item);
    }

    public static void Oooo0(oO00000 message, Iterable iterable) {
        o00O0_2 intList = message.zzh;
        if (!intList.OooO0O0()) {
            int size = intList.size();
            // OooOO0O is passed 10 for an empty list and twice the size otherwise; for example, a
            // list of size 6 passes 12.
            message.zzh = intList.OooOO0O(size == 0 ? 10 : size + size);
        }
        // The cast is unchecked, so an element that is not a zzgv throws ClassCastException
        // partway through. Entries added before it stay in the list.
        for (zzgv entry : (Iterable<zzgv>) iterable) {
            message.zzh.OooO0oo(entry.zza());
        }
    }

    public static void Oooo000(oO00000 message, o0OOo000_2 value) {
        // A null value throws before zzj or bit 4 changes.
        value.getClass();
        message.zzj = value;
        message.zze |= 4;
    }

    public static void Oooo00O(oO00000 message, boolean value) {
        // Bit 8 marks zzk as set, and bit 16 in the next helper marks zzl.
        message.zze |= 8;
        message.zzk = value;
    }

    public static void Oooo00o(oO00000 message, boolean value) {
        message.zze |= 16;
        message.zzl = false;
    }

    public static void Oooo0O0(oO00000 message, int i) {
        // The stored value is i - 1, so passing 1 stores 0. Bit 2 marks the field as present.
        message.zzg = i - 1;
        message.zze |= 2;
    }

    public static ooo0Oo0 Oooo0OO() {
        return (ooo0Oo0) zzd.OooOO0O();
    }

    public oO00000() {
        o00O0O0_2 emptyList = o00O00O_2.OooOOo0();
        this.zzi = emptyList;
        this.zzf = "";
        this.zzh = o00O00O_2.OooOOOo();
    }

    @Override
    public final Object OooOoOO(int i, Object arg1, Object arg2) {
        // Code 1 returns byte 1, 3 the schema info, 4 a new instance, 5 a new ooo0Oo0 builder and
        // 6 the default instance. Code 2 and other values return null.
        switch(i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return o00O00O_2.OooOo00(zzd, "", new Object[]{"", "", "", o.OooO00o, "", o0oo0000.OooO00o, "", oO000Oo.class, "", "", ""});
            case 3:
                return new oO00000();
            case 4:
                return new ooo0Oo0(null);
            case 5:
                return zzd;
            default:
                return null;
        }
    }

    static {
        // zzb is assigned before the default instance is constructed and registered.
        zzb = new o0o0000();
        oO00000 instance = new oO00000();
        zzd = instance;
        o00O00O_2.OooOo0o(oO00000.class, instance);
    }
}
