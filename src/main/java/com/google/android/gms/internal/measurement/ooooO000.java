/*
 * The only constructor accepts an oOO00O0 and discards it, so instances hold no state.
 */
package com.google.android.gms.internal.measurement;

public final class ooooO000 {
    public ooooO000(oOO00O0 descriptor) {
    }
}
