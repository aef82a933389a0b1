/*
 * Exercises UiKitRefreshLayout in a bare activity with two listeners that record their calls.
 * autoRefresh must reach the refresh listener, and a synthetic upward drag must reach the
 * load-more listener. Once both features are switched off, neither path may add a call. Each state
 * is ended with its stop call, then the main looper runs two seconds so the layout settles before
 * the next gesture.
 */
package com.torrato.core.uikit.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UiKitRefreshLayoutTest {

    /**
     * Sends down, move and up with one timestamp at x 10. A drag from 600 to 100 moves the finger
     * 500 pixels upward, which the test expects to trigger load more.
     */
    private fun UiKitRefreshLayout.drag(fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)
            .forEach { (action, y) -> onTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0)) }
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun refreshAndLoadMoreReachTheirListeners() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = UiKitRefreshLayout(activity)
        activity.setContentView(layout)
        val calls = mutableListOf<String>()
        layout.setListener({ calls += "refresh" }, { calls += "more" })

        // The list is checked with no idling in between, so the refresh listener must have run
        // within this call.
        assertTrue(layout.autoRefresh())
        assertEquals(listOf("refresh"), calls)
        layout.stopRefresh()
        settle()

        layout.drag(600f, 100f)
        assertEquals(listOf("refresh", "more"), calls)
        layout.stopLoadMore()
        settle()

        // Switched off, a drag up or a refresh call reaches nobody.
        layout.setLoadMoreEnable(false)
        layout.setRefreshEnable(false)
        layout.drag(600f, 100f)
        layout.autoRefresh()
        assertEquals(listOf("refresh", "more"), calls)
    }
}
