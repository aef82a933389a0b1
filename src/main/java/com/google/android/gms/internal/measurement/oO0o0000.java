/*
 * Holds the constant 0 in OooO00o and returns the Class of libcore.io.Memory; loading this class
 * also resolves Memory through its static block.
 */
package com.google.android.gms.internal.measurement;

import libcore.io.Memory;

/*
 * Gives access to Android's internal libcore.io.Memory class.
 */
public final class oO0o0000
{
    public static final int OooO00o;

    static
    {
        OooO00o = 0;
        Class<Memory> memoryClass = Memory.class;
    }

    public static Class OooO00o()
    {
        return Memory.class;
    }
}
