/*
 * Holds a single shared instance in OooO00o and has no state or behaviour of its own.
 */
package com.google.android.gms.internal.measurement;

public final class oO0 {
    public static final oO0 OooO00o = new oO0();
}
