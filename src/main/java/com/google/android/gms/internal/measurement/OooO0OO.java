/*
 * Keeps a base snapshot, a current snapshot and a list of recorded snapshots, each built from a
 * name, a time and a parameter map. OooO0Oo resets all three from one snapshot, OooO0o replaces
 * only the current snapshot, and OooO0o0 appends to the list.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class OooO0OO {
    public OooO0O0_2 OooO00o;
    public OooO0O0_2 OooO0O0;
    public final List OooO0OO;

    public OooO0OO() {
        this.OooO00o = new OooO0O0_2("", 0L, null);
        this.OooO0O0 = new OooO0O0_2("", 0L, null);
        this.OooO0OO = new ArrayList();
    }

    public final OooO0O0_2 OooO00o() {
        return this.OooO00o;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy is built only from a clone of the base, so its current snapshot is a fresh
        // clone of that base rather than of this object's current one. The recorded list is then
        // cloned item by item.
        OooO0OO scopeState = new OooO0OO(this.OooO00o.clone());
        Iterator it = this.OooO0OO.iterator();
        while (it.hasNext()) {
            scopeState.OooO0OO.add(((OooO0O0_2) it.next()).clone());
        }
        return scopeState;
    }

    public final OooO0O0_2 OooO0O0() {
        return this.OooO0O0;
    }

    public final List OooO0OO() {
        return this.OooO0OO;
    }

    public final void OooO0Oo(OooO0O0_2 snapshot) {
        this.OooO00o = snapshot;
        this.OooO0O0 = snapshot.clone();
        // Clearing the list drops the snapshots that were recorded against the previous base.
        this.OooO0OO.clear();
    }

    public final void OooO0o(OooO0O0_2 snapshot) {
        // Unlike OooO0Oo, this stores the argument itself rather than a clone, and it leaves the
        // base and the list alone.
        this.OooO0O0 = snapshot;
    }

    public final void OooO0o0(String name, long timeInMillis, Map params) {
        this.OooO0OO.add(new OooO0O0_2(name, timeInMillis, params));
    }

    /**
     * The current snapshot starts as a clone, so the base and the current snapshot are separate
     * objects from the start.
     */
    public OooO0OO(OooO0O0_2 initialState) {
        this.OooO00o = initialState;
        this.OooO0O0 = initialState.clone();
        this.OooO0OO = new ArrayList();
    }
}
