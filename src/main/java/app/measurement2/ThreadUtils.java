/*
 * Tells whether the calling thread owns the main looper; a thread with no looper gets false, and
 * the constructor ignores its context.
 */
package app.measurement2;

import android.content.Context;
import android.os.Looper;

public final class ThreadUtils {

    public static final boolean isMainThread() {
        boolean flag;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public ThreadUtils(Context context) {}

}
