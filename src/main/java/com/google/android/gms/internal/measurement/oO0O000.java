/*
 * Long flag whose OooO00o parses the stored string, so "42" gives 42. Values such as "4.2", or
 * anything above Long.MAX_VALUE, throw NumberFormatException, which is logged with the flag name
 * and turned into null.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

import javax.annotation.Nullable;

public final class oO0O000 extends oO0O0O00 {
    public oO0O000(oO0O00o0 flagFactory, String name, Long value, boolean unused) {
        super(flagFactory, name, value, true, null);
    }

    @Override
    @Nullable
    public final Object OooO00o(Object obj) {
        Long l = null;
        try {
            l = Long.valueOf(Long.parseLong((String) obj));
        } catch (NumberFormatException e) {
            String flagName = super.OooO0OO();
            Log.e("PhenotypeFlag", "Invalid long value for " + flagName + ": " + ((String) obj));
        }
        return l;
    }
}
