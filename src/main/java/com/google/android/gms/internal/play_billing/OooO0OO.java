/*
 * Abstract read-only list iterator over indexes 0 to size-1; subclasses supply the element at an
 * index through OooO0O0. The cursor OooOOO is the index of the next element. next reads and then
 * increments, while previous decrements and then reads, so calling next and then previous returns
 * the same element twice.
 */
package com.google.android.gms.internal.play_billing;

import java.util.NoSuchElementException;

public abstract class OooO0OO extends Oooo0_2 {
    public final int OooOOO0;
    public int OooOOO;

    public OooO0OO(int size, int position) {
        // The starting position is checked against size with the label "index" before either field
        // is set.
        OooO00o_2.OooO0O0(position, size, "index");
        this.OooOOO0 = size;
        this.OooOOO = position;
    }

    public abstract Object OooO0O0(int index);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.OooOOO < this.OooOOO0;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.OooOOO > 0;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            Object obj = OooO0O0(this.OooOOO);
            this.OooOOO++;
            return obj;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.OooOOO;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Example: with the cursor at 3, previous sets it to 2 and returns element 2, after
            // which previousIndex reports 1.
            int i = this.OooOOO - 1;
            this.OooOOO = i;
            return OooO0O0(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.OooOOO - 1;
    }
}
