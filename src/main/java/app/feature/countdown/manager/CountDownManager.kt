/*
 * A singleton countdown of SECONDS ticks, driven by one Runnable posted on the main looper.
 */
package app.feature.countdown.manager

import android.os.Handler
import android.os.Looper

/**
 * The host's countdown: once started it ticks a second at a time on the main looper; it pauses
 * while a top view covers the screen and goes on when the view is dismissed.
 */
object CountDownManager {
    const val SECONDS = 5

    var remaining = 0
        private set
    private var paused = false
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // Stops the chain when paused or done; each tick counts down by one and reposts itself
            // until 0, so a start reaches 0 about five seconds later.
            if (paused || remaining <= 0) return
            remaining--
            if (remaining > 0) handler.postDelayed(this, 1000)
        }
    }

    fun startCountDown() {
        // Removing a pending tick first keeps a restart from running two chains; if started while
        // paused, the count is set but waits for onTopViewDismiss.
        handler.removeCallbacks(tick)
        remaining = SECONDS
        if (!paused) handler.postDelayed(tick, 1000)
    }

    fun onTopViewShow() {
        paused = true
        handler.removeCallbacks(tick)
    }

    fun onTopViewDismiss() {
        paused = false
        // Resumes with a full one-second delay, so the part of a second that ran before the pause
        // is lost.
        if (remaining > 0) handler.postDelayed(tick, 1000)
    }

    fun release() {
        handler.removeCallbacks(tick)
        remaining = 0
        paused = false
    }
}
