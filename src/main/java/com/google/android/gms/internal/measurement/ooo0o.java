/*
 * Wraps ooOOO0Oo values. OooO00o returns a value that is already an ooOOO00O or a zzig unchanged,
 * wraps other Serializable values in zzig and wraps the rest in ooOOO00O. OooO0O0 wraps any value
 * in zzii.
 */
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public final class ooo0o {
    public static ooOOO0Oo OooO00o(ooOOO0Oo wrapper) {
        if (!(wrapper instanceof ooOOO00O) && !(wrapper instanceof zzig)) {
            if (wrapper instanceof Serializable) {
                return new zzig(wrapper);
            }
            return new ooOOO00O(wrapper);
        }
        return wrapper;
    }

    public static ooOOO0Oo OooO0O0(Object value) {
        return new zzii(value);
    }
}
