/*
 * Abstract check over a byte array slice; OooO0O0 calls OooO00o with 0 as its first argument and
 * accepts only a result of 0.
 */
package com.google.android.gms.internal.measurement;

public abstract class l1 {
    public abstract int OooO00o(int byteLength, byte[] byteArray, int start, int length);

    public final boolean OooO0O0(byte[] bytes, int start, int length) {
        return this.OooO00o(0, bytes, start, length) == 0;
    }
}
