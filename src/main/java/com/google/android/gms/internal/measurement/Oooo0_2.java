/*
 * A string-keyed map of o00O0O_2 values that serves both as a value and as a named store. Looking
 * up a missing key returns the constant o00O0O_2.OooO0O0 instead of null, and assigning null
 * removes the key. Copies share nested stores and copy every other value, while equality and the
 * hash code depend only on the backing map.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Oooo0_2 implements o00O0O_2, Oooo000_2 {
    /**
     * The backing HashMap maps String keys to o00O0O_2 values, so iteration order is unspecified.
     */
    public final Map OooOOO0;

    public Oooo0_2() {
        this.OooOOO0 = new HashMap();
    }

    @Override
    public final Iterator OooO() {
        return OooOo00_2.OooO0O0(this.OooOOO0);
    }

    public final List OooO00o() {
        // This returns a new list, so changes to it do not affect the map.
        return new ArrayList(this.OooOOO0.keySet());
    }

    @Override
    public final o00O0O_2 OooO0Oo() {
        // The copy gets its own HashMap, so adding or removing keys in the copy leaves this map
        // unchanged.
        Oooo0_2 valueMap = new Oooo0_2();
        for (Map.Entry entry : (Set<Map.Entry>) this.OooOOO0.entrySet()) {
            // nested stores are shared, other values are copied
            if (entry.getValue() instanceof Oooo000_2) {
                valueMap.OooOOO0.put((String)entry.getKey(), (o00O0O_2)entry.getValue());
            } else {
                valueMap.OooOOO0.put((String)entry.getKey(), ((o00O0O_2)entry.getValue()).OooO0Oo());
            }
        }
        return valueMap;
    }

    @Override
    public final String OooO0o() {
        // As a plain value, this object converts to this fixed string, to NaN as a number and to
        // true as a boolean, no matter what it holds.
        return "[object Object]";
    }

    @Override
    public final Double OooO0o0() {
        return Double.NaN;
    }

    @Override
    public final Boolean OooO0oO() {
        return Boolean.TRUE;
    }

    @Override
    public final boolean OooOOO(String name) {
        return this.OooOOO0.containsKey(name);
    }

    @Override
    public o00O0O_2 OooOOo0(String methodName, o0oo0000 scope, List arguments) {
        // Only toString is handled here. Every other method name goes to OooOo00_2.OooO00o, with
        // this object as the receiver and the same scope and arguments.
        if ("toString".equals(methodName)) {
            return new o00oO0o_2(this.toString());
        }
        return OooOo00_2.OooO00o(this, new o00oO0o_2(methodName), scope, arguments);
    }

    @Override
    public final void OooOo0O(String key, o00O0O_2 value) {
        // Null deletes the key rather than storing null, so null values are never stored through
        // this method.
        if (value == null) {
            this.OooOOO0.remove(key);
            return;
        }
        this.OooOOO0.put(key, value);
    }

    @Override
    public final o00O0O_2 OooOoO0(String key) {
        // containsKey is checked first so that a missing key yields the o00O0O_2.OooO0O0 constant
        // rather than null.
        if (this.OooOOO0.containsKey(key)) {
            return (o00O0O_2)this.OooOOO0.get(key);
        }
        return o00O0O_2.OooO0O0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another Oooo0_2, or a subclass, can be equal, and only when both backing maps hold
        // equal entries.
        if (!(obj instanceof Oooo0_2)) {
            return false;
        }
        Oooo0_2 valueMap = (Oooo0_2)obj;
        return this.OooOOO0.equals(valueMap.OooOOO0);
    }

    @Override
    public final int hashCode() {
        // This stays consistent with equals because both depend only on the backing map.
        return this.OooOOO0.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (!this.OooOOO0.isEmpty()) {
            for (String key : (Set<String>) this.OooOOO0.keySet()) {
                sb.append(String.format("", key, this.OooOOO0.get(key)));
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("}");
        return sb.toString();
    }
}
