package com.torrato.core.uikit.emoji.utils

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The repeat-tap guard the emoji panels put on every emoji and GIF. */
@RunWith(RobolectricTestRunner::class)
class NoDoubleClickListenerTest {

    @Test
    fun tapsWithinTheDelayAreDropped() {
        var taps = 0
        val view = View(RuntimeEnvironment.getApplication())
        val listener = object : NoDoubleClickListener(300) {
            override fun onNoDoubleClick(v: View?) {
                taps++
            }
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        listener.onClick(view)
        listener.onClick(view)
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        // Exactly the delay later still counts as a repeat.
        listener.onClick(view)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        listener.onClick(view)

        assertEquals(2, taps)
    }
}
