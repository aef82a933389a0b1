/*
 * Message with two longs, two strings and a double, with presence tracked by bits in zze and a
 * shared default instance zza registered when the class loads. Each static setter ORs in its
 * field's bit and stores the value. Each clearer ANDs zze with the complement of that bit and
 * restores the default. The has-methods test the same bits. OooOo0o dispatches on i - 1 as other
 * messages do, returning a new instance, the schema, a builder, the default instance or byte 1.
 */
package com.google.android.gms.internal.measurement;

/*
 * Generated protobuf message; its fields are set through {@link oO0Ooooo}.
 */
public final class oO0o0o extends oOo0o00 implements x 
{
    /**
     * Presence bits: 0x1 for zzf, 0x2 for zzg, 0x4 for zzh, 0x8 for zzi and 0x20 for zzk.
     */
    private int zze;
    private long zzf;
    private String zzh;
    private long zzi;
    private double zzk;

    private String zzg;    
    private float zzj;

    private static final oO0o0o zza;

    public oO0o0o() 
    {
        this.zzg = "";
        this.zzh = "";
    }

    /**
     * The builder comes from the default instance through OooOO0O and is cast to oO0Ooooo.
     */
    public static oO0Ooooo OooOoOO() 
    {
        return (oO0Ooooo)oO0o0o.zza.OooOO0O();
    }

    public static oO0o0o OooOoo0() 
    {
        return oO0o0o.zza;
    }

    public static void Oooo0(final oO0o0o eventMessage) 
    {
        // 0xFFFFFFFB is the complement of 0x4, so only the zzh bit drops: zze 0x7 becomes 0x3; zzh
        // then takes the default instance's value.
        eventMessage.zze &= 0xFFFFFFFB;
        eventMessage.zzh = oO0o0o.zza.zzh;
    }

    public static void Oooo000(final oO0o0o eventMessage, final long id) 
    {
        eventMessage.zze |= 0x1;
        eventMessage.zzf = id;
    }

    public static void Oooo00O(final oO0o0o eventMessage, final String name) 
    {
        // Calling getClass() throws NullPointerException for a null name before any state changes.
        name.getClass();
        eventMessage.zze |= 0x2;
        eventMessage.zzg = name;
    }

    public static void Oooo00o(final oO0o0o eventMessage, final String label) 
    {
        label.getClass();
        eventMessage.zze |= 0x4;
        eventMessage.zzh = label;
    }

    public static void Oooo0O0(final oO0o0o eventMessage, final long timestamp) 
    {
        eventMessage.zze |= 0x8;
        eventMessage.zzi = timestamp;
    }

    public static void Oooo0OO(final oO0o0o eventMessage) 
    {
        // 0xFFFFFFF7 is the complement of 0x8: zze 0x9 becomes 0x1.
        eventMessage.zze &= 0xFFFFFFF7;
        eventMessage.zzi = 0L;
    }

    public static void Oooo0o(final oO0o0o eventMessage) 
    {
        // 0xFFFFFFDF is the complement of 0x20: zze 0x21 becomes 0x1.
        eventMessage.zze &= 0xFFFFFFDF;
        eventMessage.zzk = 0.0;
    }

    public static void Oooo0o0(final oO0o0o eventMessage, final double doubleValue) 
    {
        eventMessage.zze |= 0x20;
        eventMessage.zzk = doubleValue;
    }

    public final double OooOo() 
    {
        return this.zzk;
    }

    @Override
    public final Object OooOo0o(final int i, final Object x, final Object y) 
    {
        switch (i - 1) 
        {
            default: 
            {
                return null;
            }
            case 3: 
            {
                return new oO0o0o();
            }
            case 2: 
            {
                final Object[] array = new Object[7];
                array[0] = "";
                array[1] = "";
                array[2] = "";
                array[3] = "";
                array[4] = "";
                array[5] = "";
                array[6] = "";
                return oOo0o00.OooOo0(oO0o0o.zza, "", array);
            }
            case 4: 
            {
                return new oO0Ooooo(null);
            }
            case 5: 
            {
                return oO0o0o.zza;
            }
            case 0: 
            {
                return (byte) 1;
            }
        }
    }

    public final long OooOoO() 
    {
        return this.zzf;
    }

    public final String OooOooO() 
    {
        return this.zzg;
    }

    public final long OooOoO0() 
    {
        return this.zzi;
    }

    public final String OooOooo() 
    {
        return this.zzh;
    }

    public final boolean Oooo0oO() 
    {
        return (this.zze & 0x20) != 0x0;
    }

    public final boolean Oooo0oo() 
    {
        return (this.zze & 0x8) != 0x0;
    }

    public final boolean OoooO0() 
    {
        return (this.zze & 0x4) != 0x0;
    }

    public final boolean OoooO00() 
    {
        return (this.zze & 0x1) != 0x0;
    }

    static 
    {
        zza = new oO0o0o();
        oOo0o00.OooOo0O(oO0o0o.class, oO0o0o.zza);
    }
}
