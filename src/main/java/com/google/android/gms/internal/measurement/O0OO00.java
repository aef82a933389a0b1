/*
 * Oo0000 list variant that adds a long-valued OooOO0(int) and a self-typed OooOO0O.
 */
package com.google.android.gms.internal.measurement;

public interface O0OO00 extends Oo0000 {
    public abstract long OooOO0(int i);

    public abstract O0OO00 OooOO0O(int i);
}
