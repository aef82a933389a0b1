/*
 * Analytics event that measures time in whole intervals. start() stamps the timer, and
 * recordDuration() stores the interval count under eventName and returns the same event for
 * chaining. getDuration() reads the last recorded count, so it stays 0 until recordDuration has
 * run.
 */
package app.event.timer

import app.timer.ElapsedTimer
import com.obrovan.core.analysis.event.Event
import java.util.concurrent.atomic.AtomicLong

internal open class TimedEvent constructor(
    name: String?,
    private val eventName: String,
    interval: Long
) : Event(name) {

    private var timer: ElapsedTimer = ElapsedTimer(interval)
    private var startTime: AtomicLong = AtomicLong(0)

    // Stores the intervals elapsed since start() under eventName
    fun recordDuration() = this.apply {
        startTime.set(timer.getElapsedIntervals())
        put(eventName, startTime.get())
    }

    fun getDuration() :Long{
        return startTime.get()
    }

    fun start() {
        timer.start()
    }
}
