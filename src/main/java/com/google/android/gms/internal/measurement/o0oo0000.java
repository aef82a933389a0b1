/*
 * Nested name scope. Each instance holds its own name-to-value map, a set of names marked by
 * OooO0o, a parent link and a helper that child scopes from OooO00o inherit. Lookups walk up
 * through the parents, while plain definitions stay local. Assignments go to the nearest scope
 * that holds the name, and marked names stop changing in their scope.
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class o0oo0000 {
    public final o0oo0000 OooO00o;
    public final o0OO00O_2 OooO0O0;
    /**
     * Values bound in this scope, keyed by name.
     */
    public final Map OooO0OO;
    /**
     * Names set through OooO0o; once a name is here, later OooO0o0 calls and local OooO0oO calls
     * for it are ignored.
     */
    public final Map OooO0Oo;

    public o0oo0000(o0oo0000 parent, o0OO00O_2 factory) {
        this.OooO0OO = new HashMap();
        this.OooO0Oo = new HashMap();
        this.OooO00o = parent;
        this.OooO0O0 = factory;
    }

    public final o0oo0000 OooO00o() {
        return new o0oo0000(this, this.OooO0O0);
    }

    /**
     * Hands the value and this scope to the shared helper and returns its result.
     */
    public final o00O0O_2 OooO0O0(o00O0O_2 value) {
        return this.OooO0O0.OooO00o(this, value);
    }

    public final o00O0O_2 OooO0OO(OooOO0_2 list) {
        // The result starts as o00O0O_2.OooO0O0, so an empty list returns that constant.
        o00O0O_2 result = o00O0O_2.OooO0O0;
        Iterator indices = list.OooOooO();
        while (indices.hasNext()) {
            int index = (Integer) indices.next();
            result = this.OooO0O0.OooO00o(this, list.OooOoo0(index));
            // The loop stops at the first result that is an OooOOO0_2 and returns it; otherwise
            // the last item's result is returned.
            if (!(result instanceof OooOOO0_2)) continue;
            break;
        }
        return result;
    }

    public final o00O0O_2 OooO0Oo(String name) {
        if (this.OooO0OO.containsKey(name)) {
            return (o00O0O_2)this.OooO0OO.get(name);
        }
        // The search walks up the parents. A name found nowhere raises IllegalArgumentException,
        // for example "foo is not defined" for the name foo.
        if (this.OooO00o != null) {
            return this.OooO00o.OooO0Oo(name);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", name));
    }

    public final void OooO0o(String name, o00O0O_2 value) {
        // The value is set first and the name is marked afterwards. If the name was already
        // marked, its value is not replaced and it stays marked.
        this.OooO0o0(name, value);
        this.OooO0Oo.put(name, Boolean.TRUE);
    }

    public final void OooO0o0(String name, o00O0O_2 value) {
        if (this.OooO0Oo.containsKey(name)) {
            return;
        }
        // Null removes the local binding, so lookups fall through to a parent again.
        if (value == null) {
            this.OooO0OO.remove(name);
            return;
        }
        this.OooO0OO.put(name, value);
    }

    public final void OooO0oO(String name, o00O0O_2 value) {
        // a name not held here but defined further up is assigned where it lives
        if (!this.OooO0OO.containsKey(name) && this.OooO00o != null && this.OooO00o.OooO0oo(name)) {
            this.OooO00o.OooO0oO(name, value);
            return;
        }
        // A marked name is left as is. A name marked with a null value has no local entry, though,
        // so the check above may still send the assignment to a parent.
        if (this.OooO0Oo.containsKey(name)) {
            return;
        }
        if (value == null) {
            this.OooO0OO.remove(name);
            return;
        }
        this.OooO0OO.put(name, value);
    }

    /**
     * Returns true if the name is held here or in any ancestor.
     */
    public final boolean OooO0oo(String name) {
        if (this.OooO0OO.containsKey(name)) {
            return true;
        }
        if (this.OooO00o != null) {
            return this.OooO00o.OooO0oo(name);
        }
        return false;
    }
}
