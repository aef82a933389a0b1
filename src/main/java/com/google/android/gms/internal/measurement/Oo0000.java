/*
 * Random-access List contract; oO000 replaces a list with a copy whenever OooO0O0 returns false,
 * before changing it.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;
import java.util.RandomAccess;

public interface Oo0000 extends List, RandomAccess {
    public abstract void OooO00o();

    public abstract boolean OooO0O0();

    public abstract Oo0000 OooOO0O(int i);
}
