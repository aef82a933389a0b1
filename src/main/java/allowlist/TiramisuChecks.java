/*
 * Reports whether the running API level is 33 or higher, so level 32 yields false.
 */
package allowlist;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

public final class TiramisuChecks {
    
    @ChecksSdkIntAtLeast
    public static boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
