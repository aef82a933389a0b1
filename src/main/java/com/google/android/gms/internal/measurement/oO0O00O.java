/*
 * String flag whose OooO00o returns the stored value unchanged, so no value is ever rejected.
 */
package com.google.android.gms.internal.measurement;

import javax.annotation.Nullable;

public final class oO0O00O extends oO0O0O00 {
    public oO0O00O(oO0O00o0 flagFactory, String name, String value, boolean unused) {
        super(flagFactory, name, value, true, null);
    }

    @Override
    @Nullable
    public final Object OooO00o(Object obj) {
        return obj;
    }
}
