/*
 * Walks two iterators in turn and wraps each element in a Key. Elements of the first iterator are
 * cast to Integer and turned into decimal strings, for example 42 becomes "42". Elements of the
 * second iterator are cast to String and used as they are.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields keys from the integers of the first iterator, then from the strings of the second.
 */
public final class ChainedIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    @Override
    public final boolean hasNext() {
        return first.hasNext() || second.hasNext();
    }

    @Override
    public final Object next() {
        if (this.first.hasNext()) {
            // A non-Integer element here throws ClassCastException.
            return new Key(((Integer)this.first.next()).toString());
        } else if (this.second.hasNext()) {
            return new Key((String)this.second.next());
        } else {
            throw new NoSuchElementException();
        }
    }

    public ChainedIterator(KeyCollection parent, Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }
}
