/*
 * Double flag whose OooO00o parses the stored string: "2.5" gives 2.5, while an unparsable value
 * such as "abc" is logged together with the flag name from OooO0OO and gives null.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

import javax.annotation.Nullable;

public final class oO0O00 extends oO0O0O00 {
    public oO0O00(oO0O00o0 flagFactory, String name, Double value, boolean unused) {
        super(flagFactory, "measurement.test.double_flag", value, true, null);
    }

    @Override
    @Nullable
    public final Object OooO00o(Object obj) {
        // d stays null unless parsing succeeds, so a null return marks an invalid stored value.
        Double d = null;
        try {
            d = Double.valueOf(Double.parseDouble((String) obj));
        } catch (NumberFormatException e) {
            String flagName = super.OooO0OO();
            Log.e("PhenotypeFlag", "Invalid double value for " + flagName + ": " + ((String) obj));
        }
        return d;
    }
}
