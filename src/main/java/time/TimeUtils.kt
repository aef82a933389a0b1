/*
 * Pairs a wall-clock base with an elapsed-realtime base, both taken in initialize.
 * currentTimeMillis adds the elapsed time since then to the wall base.
 */
package time

import android.os.SystemClock

/**
 * The app's clock. After [initialize] it runs from the wall time of that moment on the elapsed
 * realtime, so a later change of the device clock does not move it.
 */
object TimeUtils {
    /**
     * Zero marks that initialize has not run yet, and currentTimeMillis then falls back to the
     * system clock.
     */
    private var baseMillis = 0L
    private var baseElapsed = 0L

    @JvmStatic
    fun initialize() {
        // Both bases are read together. For example, a wall base of 1,000,000 with elapsed 500,
        // and a later elapsed of 2,500, give 1,002,000.
        baseMillis = System.currentTimeMillis()
        baseElapsed = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since the epoch; the system clock until [initialize] has run. */
    @JvmStatic
    fun currentTimeMillis(): Long =
        if (baseMillis == 0L) System.currentTimeMillis() else baseMillis + SystemClock.elapsedRealtime() - baseElapsed

    /** [currentTimeMillis] as a string, as the event payloads carry it. */
    @JvmStatic
    fun nowString(): String = currentTimeMillis().toString()
}
