/*
 * Oo0000 list variant whose OooOO0O(int) is narrowed to return O0O0.
 */
package com.google.android.gms.internal.measurement;

public interface O0O0 extends Oo0000 {
    public abstract O0O0 OooOO0O(int i);
}
