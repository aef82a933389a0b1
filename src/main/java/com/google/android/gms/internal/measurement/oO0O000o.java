/*
 * Boolean flag whose OooO00o tests the stored string against the true pattern of oO00OO0O first
 * and then the false pattern. For example, "Yes" gives TRUE, "0" gives FALSE, and "maybe" matches
 * neither, so it is logged with the flag name and gives null.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

import javax.annotation.Nullable;

public final class oO0O000o extends oO0O0O00 {
    public oO0O000o(oO0O00o0 flagFactory, String name, Boolean value, boolean unused) {
        super(flagFactory, name, value, true, null);
    }

    @Override
    @Nullable
    public final Object OooO00o(Object obj) {
        Boolean bool;
        // Both patterns are anchored and ignore case, so "yes " with a trailing space fails both
        // and is treated as invalid.
        if (oO00OO0O.OooO0OO.matcher((CharSequence) obj).matches()) {
            bool = Boolean.TRUE;
        } else if (oO00OO0O.OooO0Oo.matcher((CharSequence) obj).matches()) {
            bool = Boolean.FALSE;
        } else {
            String flagName = super.OooO0OO();
            Log.e("PhenotypeFlag", "Invalid boolean value for " + flagName + ": " + ((String) obj));
            bool = null;
        }
        return bool;
    }
}
