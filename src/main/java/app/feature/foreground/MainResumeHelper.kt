/*
 * The value is elapsed realtime since boot, so compare it with SystemClock.elapsedRealtime; 0
 * means not resumed yet.
 */
package app.feature.foreground

import android.os.SystemClock

/** Keeps when the main host was last resumed. */
object MainResumeHelper {
    @Volatile
    var lastResumeAt = 0L
        private set

    fun onResume() {
        lastResumeAt = SystemClock.elapsedRealtime()
    }
}
