/*
 * Mutable holder of an int, a long and an object, kept alongside a required registry.
 */
package com.google.android.gms.internal.measurement;

public final class oO0oO000 
{
    public int OooO00o;

    public Object OooO0OO;
    public long OooO0O0;
    public final ooooO0O0 OooO0Oo;

    public oO0oO000(final ooooO0O0 registry) 
    {
        // Throws NullPointerException at once when registry is null.
        registry.getClass();
        this.OooO0Oo = registry;
    }
}
