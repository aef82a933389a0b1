/*
 * Subclasses NoDoubleClickListener with a 100 ms delay and counts onNoDoubleClick calls. Two
 * immediate clicks give one call. After 150 ms of real sleep, a third click gives another.
 */
package com.torrato.core.uikit.emoji.utils

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The repeat-tap guard the emoji panels put on every emoji and GIF. */
@RunWith(RobolectricTestRunner::class)
class NoDoubleClickListenerTest {

    @Test
    fun tapsWithinTheDelayAreDropped() {
        var taps = 0
        val view = View(RuntimeEnvironment.getApplication())
        val listener = object : NoDoubleClickListener(100) {
            override fun onNoDoubleClick(v: View?) {
                taps++
            }
        }
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, taps)

        // Thread.sleep moves the real clock 150 ms, 50 ms past the 100 ms delay, so the next click
        // counts.
        Thread.sleep(150)
        listener.onClick(view)
        assertEquals(2, taps)
    }
}
