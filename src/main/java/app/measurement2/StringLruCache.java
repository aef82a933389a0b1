/*
 * String-keyed LRU cache whose entries are built by the owner's createCacheEntry for each key.
 */
package app.measurement2;

import androidx.collection.LruCache;

import api.internal.o00OO0O0_2;

public final class StringLruCache extends LruCache {
    public final EventEditorConfigProvider owner;

    public StringLruCache(EventEditorConfigProvider owner, int size) {
        // the capacity is always 20; size is not used
        super(20);
        this.owner = owner;
    }

    @Override
    public final Object OooO00o(Object key) {
        String keyString = (String) key;
        o00OO0O0_2.OooO0o(keyString);
        return EventEditorConfigProvider.createCacheEntry(this.owner, keyString);
    }
}
