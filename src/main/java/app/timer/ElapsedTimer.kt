/*
 * Monotonic stopwatch based on SystemClock.elapsedRealtime. start() stamps the current time,
 * getElapsed() returns the milliseconds since that stamp, and getElapsedIntervals() divides that
 * value by interval. Before start has been called, the stamp of zero makes getElapsed log a
 * warning and return 0.
 */
package app.timer

import android.os.SystemClock
import app.log3.LogFacade
import java.util.concurrent.atomic.AtomicLong

internal open class ElapsedTimer constructor(private val interval: Long) {

    private val TAG = ElapsedTimer::class.java.simpleName

    private var startRealtime: AtomicLong = AtomicLong(0)

    fun getElapsedIntervals(): Long {
        // Integer division truncates: with interval 1000 and 2500 ms elapsed, this returns 2. An
        // interval of 0 throws ArithmeticException.
        return getElapsed() / interval
    }

    fun getElapsed(): Long {
        val start = startRealtime.get()
        var currentTimeMillis = 0L
        // elapsedRealtime counts from boot, so a real stamp is positive and 0 marks a timer that
        // was never started.
        if (start > 0) {
            currentTimeMillis = currentRealtime() - start
        } else {
            LogFacade.delegate.w(
                TAG,
                "currentMillis :: you are using a clock without call start, if will always return 0"
            )
        }
        return currentTimeMillis
    }

    fun currentRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun start() {
        startRealtime.set(currentRealtime())
    }
}
