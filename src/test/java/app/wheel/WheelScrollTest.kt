/*
 * Drives the wheel's scroll tasks by hand. Each run() of a FlingTask or SmoothScrollTask advances
 * the wheel by one step, so the tests loop run() until the task's velocity is small and then run
 * it once more to finish. The wheel holds ten items with item 3 current, and selected collects
 * every index the listener reports.
 */
package app.wheel

import android.os.Looper
import app.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** The wheel scroller: a fling slows and stays inside a non-looping wheel, the settle scroll aligns and reports. */
@RunWith(RobolectricTestRunner::class)
class WheelScrollTest {
    private lateinit var wheel: WheelView
    private val selected = mutableListOf<Int>()

    @Before
    fun setUp() {
        wheel = WheelView(RuntimeEnvironment.getApplication())
        wheel.setAdapter(object : WheelAdapter<String> {
            override fun getItemsCount() = 10
            override fun getItem(index: Int) = "item $index"
        })
        wheel.setCurrentItem(3)
        wheel.setOnItemSelectedListener { selected.add(it) }
    }

    @Test
    fun flingIsCappedAndStopsAtTheTopOfANonLoopingWheel() {
        val task = FlingTask(wheel, 3500f)
        task.run()
        assertEquals(-20f, wheel.totalScrollY)
        repeat(500) { if (abs(task.currentVelocity) > 20f) task.run() }
        task.run()
        // Item 3 sits at scroll 0, so item 0 lies three item heights above it, at -3 * itemHeight.
        val top = -3 * wheel.itemHeight
        assertTrue("${wheel.totalScrollY} inside [$top, 0]", wheel.totalScrollY in top..0f)
        assertTrue(wheel.handler.hasMessages(2000))
    }

    @Test
    fun settleScrollAlignsToAnItemAndReportsIt() {
        // Two items past item 3 plus 7 pixels; the settle scroll of -7 lands on item 5.
        wheel.totalScrollY = 2 * wheel.itemHeight + 7
        val task = SmoothScrollTask(wheel, -7)
        repeat(100) { if (abs(task.currentVelocity) > 1) task.run() }
        task.run()
        assertEquals(2 * wheel.itemHeight, wheel.totalScrollY, 1f)
        // The selection is reported through the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(5), selected)
    }
}
