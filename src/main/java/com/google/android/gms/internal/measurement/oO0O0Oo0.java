/*
 * Holds no state; its constructor only reads oO0O0O00's lock object and keeps neither argument.
 */
package com.google.android.gms.internal.measurement;

public final class oO0O0Oo0 
{

    public oO0O0Oo0(oO0 empty, byte[] b) 
    {
        Object configLock = oO0O0O00.OooO0oO;
    }
}
