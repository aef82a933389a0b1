/*
 * Computes a flag value once at class load from the API level and build codename, and wraps
 * PendingIntent.getBroadcast.
 */
package app.compat.pending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentCompat {
    
    public static final int flags;
    
    static {
        int flag;
        String s;
        
        if (Build.VERSION.SDK_INT >= 31)
        {
            flag = 0x2000000;
        } else
        {
            // On API level 30 the flag is set only when the codename is a single letter from S to
            // Z; for example codename S gives 0x2000000, while REL, of length 3, gives 0.
            if (Build.VERSION.SDK_INT >= 30)
            {
                s = Build.VERSION.CODENAME;
                if (s.length() == 1 && s.charAt(0) >= 'S' && s.charAt(0) <= 'Z')
                {
                    flag = 0x2000000;
                } else
                {
                    flag = 0;
                }
            } else
            {
                flag = 0;
            }
        }
        flags = flag;
    }
    
    // Uses the given request code
    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int intentFlags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, intentFlags);
    }
}
