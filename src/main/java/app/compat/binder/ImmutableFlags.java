/*
 * Picks one flag value at class load: 0 below API level 23, 0x4000000 from level 23 on.
 */
package app.compat.binder;

import android.os.Build;

public final class ImmutableFlags {

    public static final int flagImmutable;

    static {
        int i;
        if (Build.VERSION.SDK_INT < 23) {
            i = 0;
        } else {
            i = 0x4000000;
        }
        flagImmutable = i;
    }
}
