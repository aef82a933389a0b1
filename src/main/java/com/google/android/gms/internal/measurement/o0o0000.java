/*
 * Message type with one shared default instance that the static block registers with oOo0o00.
 * OooOo0o returns fixed answers selected by a method code.
 */
package com.google.android.gms.internal.measurement;

public final class o0o0000 extends oOo0o00 implements x {
    private static final o0o0000 zza = new o0o0000();
    private int zze;
    private o0OO0O0_2 zzh;
    private String zzf = "";
    private String zzg = "";

    public static o0o0000 OooOo() {
        return zza;
    }

    @Override
    public final Object OooOo0o(int methodToInvoke, Object arg0, Object arg1) {
        // Codes are offset by one. Code 1 returns byte 1, and code 3 passes the default instance
        // and an Object array to oOo0o00.OooOo0. Code 4 returns a new instance, code 5 a new
        // o0OOo000_2, and code 6 the default instance. Code 2 and every other code return null.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", "", ""};
                return oOo0o00.OooOo0(zza, "", objectArray);
            }
            case 3: {
                return new o0o0000();
            }
            case 4: {
                return new o0OOo000_2(null);
            }
            case 5: {
                return zza;
            }
        }
        return null;
    }

    static {
        // Registration needs zza to be set already, and the field initializer above runs before
        // this block.
        oOo0o00.OooOo0O(o0o0000.class, zza);
    }
}
