/*
 * Walks the key names of the map that a zzau returns from zzc(), passing hasNext and next straight
 * through; remove always throws.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zzau;

import java.util.Iterator;

public final class ParamKeyIterator implements Iterator<String> {
    public final Iterator<String> keys;
    public final zzau params;

    public ParamKeyIterator(zzau params) {
        this.params = params;
        // The key iterator is taken once here, so each ParamKeyIterator makes a single pass.
        this.keys = params.zzc().keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final String next() {
        return this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
