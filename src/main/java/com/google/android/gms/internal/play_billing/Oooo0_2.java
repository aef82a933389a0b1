/*
 * Extends the read-only iterator base to ListIterator and rejects add and set with
 * UnsupportedOperationException. Together with the inherited remove, no mutating ListIterator
 * method works on iterators built on this class.
 */
package com.google.android.gms.internal.play_billing;

import java.util.ListIterator;

public abstract class Oooo0_2 extends Oooo000_2 implements ListIterator {
    @Override // java.util.ListIterator
    @Deprecated
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
