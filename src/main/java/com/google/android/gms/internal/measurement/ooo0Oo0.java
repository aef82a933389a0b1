/*
 * Message type holding one repeated list of oO00000 items, with a single default instance that the
 * static block builds and registers with oOo0o00. The adder copies the list through OooOOoo
 * whenever the list's OooO0O0 check is false, and only then appends. OooOo0o answers numbered
 * requests for this type: the schema info, a new instance, a new builder or the default instance.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class ooo0Oo0 extends oOo0o00 implements x {
    private static final ooo0Oo0 zza;
    private Oo0000 zze;

    public static oO0Oo OooOo() {
        return (oO0Oo) zza.OooOO0O();
    }

    public static ooo0Oo0 OooOoO0() {
        return zza;
    }

    public ooo0Oo0() {
        Oo0000 emptyList = OooOOo();
        this.zze = emptyList;
    }

    /**
     * item.getClass() throws NullPointerException for a null item before the list is touched, so a
     * failed call leaves the message unchanged.
     */
    public static void OooOoo0(ooo0Oo0 message, oO00000 item) {
        item.getClass();
        Oo0000 list = message.zze;
        if (!list.OooO0O0()) {
            message.zze = OooOOoo(list);
        }
        message.zze.add(item);
    }

    @Override
    public final Object OooOo0o(int method, Object arg1, Object arg2) {
        Object infoObjects[];
        // The code is shifted down by one. Code 1 returns byte 1, 3 returns the schema info, 4 a
        // new instance, 5 a new oO0Oo builder and 6 the default instance. Code 2 and every other
        // value return null.
        switch ((method - 1)) {
            case 0:
                return ((byte) 1);
            case 2:
                infoObjects = new Object[] {"", oO00000.class};
                return OooOo0(zza, "", infoObjects);
            case 3:
                return new ooo0Oo0();
            case 4:
                return new oO0Oo(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final oO00000 OooOoO(int index) {
        return (oO00000) this.zze.get(index);
    }

    public final List OooOoOO() {
        return this.zze;
    }

    static {
        // The instance is stored in zza before it is registered, so OooOoO0 and OooOo can read it
        // from then on.
        ooo0Oo0 instance = new ooo0Oo0();
        zza = instance;
        oOo0o00.OooOo0O(ooo0Oo0.class, instance);
    }
}
