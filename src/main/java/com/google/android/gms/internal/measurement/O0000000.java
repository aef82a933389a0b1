/*
 * Tests whether an int value is accepted; oO0000O accepts only 1 and 2.
 */
package com.google.android.gms.internal.measurement;

public interface O0000000 {
    boolean OooOO0(int i);
}
