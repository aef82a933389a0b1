/*
 * Evaluates three call arguments in the given scope as an event name, a numeric timestamp and a
 * parameter value, and passes them to the OooO0OO held since construction; the call itself always
 * yields o00O0O_2.OooO0O0.
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class oOOo0000 extends OooOOOO_2 {
    public final OooO0OO OooOOOO;

    public oOOo0000(OooO0OO logger) {
        super("internal.eventLogger");
        this.OooOOOO = logger;
    }

    @Override
    public final o00O0O_2 OooO00o(o0oo0000 scope, List list) {
        // Arguments: event name, timestamp, parameters.
        oO00OOO.OooO0oo(this.OooOOO0, 3, list);
        String name = scope.OooO0O0((o00O0O_2)list.get(0)).OooO0o();
        long timestamp = (long)oO00OOO.OooO00o(scope.OooO0O0((o00O0O_2)list.get(1)).OooO0o0());
        o00O0O_2 paramsValue = scope.OooO0O0((o00O0O_2)list.get(2));
        // A third argument that is not an Oooo0_2 gives an empty map.
        Map params = new HashMap();
        if(paramsValue instanceof Oooo0_2) {
            params = oO00OOO.OooO0oO(((Oooo0_2)paramsValue));
        }

        this.OooOOOO.OooO0o0(name, timestamp, params);
        return o00O0O_2.OooO0O0;
    }
}
