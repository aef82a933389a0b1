/*
 * Registry that maps a type object and a field number, combined into an oOO0OoO0 key, to oOOo0O00
 * entries. Two lazily set static instances use double-checked locking on the class. OooO00o falls
 * back to the empty instance OooO0Oo, and OooO0O0 obtains its instance from oOOO0OO0.OooO0O0.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ooooO0O0 {
    public static final ooooO0O0 OooO0Oo = new ooooO0O0(true);
    /**
     * The field is volatile, so a thread that sees it non-null also sees the fully built instance.
     */
    public static volatile ooooO0O0 OooO0OO;
    public static volatile ooooO0O0 OooO0O0;
    public final Map OooO00o;

    public ooooO0O0() {
        OooO00o = new HashMap();
    }
    public static ooooO0O0 OooO00o() {
        // The volatile field is read once into a local for the fast path. Reading it again inside
        // the lock stops two threads from both assigning it.
        ooooO0O0 result = OooO0O0;
        if (result == null) {
            synchronized (ooooO0O0.class) {
                result = OooO0O0;
                if (result == null) {
                    result = OooO0Oo;
                    OooO0O0 = result;
                }
            }
        }
        return result;
    }

    public static ooooO0O0 OooO0O0() {
        ooooO0O0 result = OooO0OO;
        if (result != null) {
            return result;
        }
        synchronized (ooooO0O0.class) {
            result = OooO0OO;
            if (result != null) {
                return result;
            }
            result = oOOO0OO0.OooO0O0(ooooO0O0.class);
            OooO0OO = result;
        }
        return result;
    }

    public final oOOo0O00 OooO0OO(w type, int number) {
        // Returns null when nothing is registered for the pair. On the instance built with the
        // boolean constructor every lookup returns null, because its map is
        // Collections.emptyMap().
        return (oOOo0O00) OooO00o.get(new oOO0OoO0(type, number));
    }

    public ooooO0O0(boolean empty) {
        OooO00o = Collections.emptyMap();
    }
}
