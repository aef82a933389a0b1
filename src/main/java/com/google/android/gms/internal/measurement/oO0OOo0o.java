/*
 * Message type with a string field zzf and a list field zzg, both starting empty, and a shared
 * default instance zza that is registered with oOo0o00 when the class loads. OooOo0o answers the
 * base class's requests by code i: 1 returns byte 1, 3 the schema info built from zza and a field
 * array, 4 a new instance, 5 a builder, 6 the default instance, and any other code null.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

/*
 *  Generated protobuf message with a string field and a repeated message field.
 */
public final class oO0OOo0o extends oOo0o00 implements x 
{
    private int zze;
    private String zzf;
    private Oo0000 zzg;

    private static final oO0OOo0o zza;

    public oO0OOo0o() 
    {
        this.zzf = "";
        this.zzg = oOo0o00.OooOOo();
    }

    public static oO0OOo0o OooOo() 
    {
        return zza;
    }

    @Override
    public final Object OooOo0o(final int i, final Object x, final Object y) 
    {
        // Cases switch on i - 1, so i = 4 reaches case 3 and yields a new instance.
        switch (i - 1) 
        {
            default: 
            {
                return null;
            }
            case 3: 
            {
                return new oO0OOo0o();
            }
            case 2: 
            {
                final Object[] array = new Object[4];
                array[0] = "";
                array[1] = "";
                array[2] = "";
                array[3] = oOo00OO0.class;
                return oOo0o00.OooOo0(oO0OOo0o.zza, "", array);
            }
            case 4: 
            {
                return new ooOOOOoo(null);
            }
            case 5: 
            {
                return oO0OOo0o.zza;
            }
            case 0: 
            {
                return (byte) 1;
            }
        }
    }

    public final List OooOoO() 
    {
        return this.zzg;
    }

    public final String OooOoO0() 
    {
        return this.zzf;
    }

    static 
    {
        zza = new oO0OOo0o();
        oOo0o00.OooOo0O(oO0OOo0o.class, oO0OOo0o.zza);
    }
}
