/*
 * Base iterator whose remove always throws UnsupportedOperationException, so subclasses only
 * provide hasNext and next.
 */
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public abstract class Oooo000_2 implements Iterator {
    @Override // java.util.Iterator
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
