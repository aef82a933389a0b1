/*
 * Picks one flag value at class load: 0 below API level 31, 0x2000000 from level 31 on.
 */
package allowlist;

import android.os.Build;

public final class MutableFlags {
    public static final int flagMutable;
    
    static {
        int i;
        
        if (Build.VERSION.SDK_INT < 31) {
            i = 0;
        } else {
            i = 0x2000000;
        }
        
        flagMutable = i;
    }
}
