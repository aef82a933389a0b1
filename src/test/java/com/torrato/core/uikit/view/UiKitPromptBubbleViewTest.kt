/*
 * Robolectric test of UiKitPromptBubbleView's arrow placement. A helper builds a bubble, applies
 * arrow seats in the order given, and lays it out at a fixed 600×300. It returns the arrow's and
 * the text's left and top. The test compares a bubble given one seat with a bubble given another
 * seat first and that seat last.
 */
package com.torrato.core.uikit.view

import android.view.View
import android.view.View.MeasureSpec
import com.torrato.core.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiKitPromptBubbleViewTest {

    /** Where the arrow and the text land after the bubble is given [seats] (seat to in-middle) in turn. */
    private fun placesAfter(vararg seats: Pair<Int, Boolean>): List<Int> {
        val bubble = UiKitPromptBubbleView(RuntimeEnvironment.getApplication())
            .setContentText("Tap here to start").setArrowSize(20, 10)
        // Each seat is applied in turn with the same offset of 8, so only the seat and the
        // in-middle flag differ between calls.
        seats.forEach { (seat, inMiddle) -> bubble.setArrowSeat(seat, 8, inMiddle) }
        // Exact specs make every bubble lay out in the same 600×300 box, so positions from
        // different calls can be compared.
        bubble.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        bubble.layout(0, 0, 600, 300)
        val arrow = bubble.findViewById<View>(R.id.v_prompt_bubble_arrow)!!
        val text = bubble.getContentText()
        // The result is [arrow left, arrow top, text left, text top], so one equality check covers
        // all four.
        return listOf(arrow.left, arrow.top, text.left, text.top)
    }

    @Test
    fun aSeatChosenAfterAnotherPlacesTheBubbleAsIfChosenFirst() {
        // Seat 5 alone must match seat 4 in the middle followed by seat 5, so nothing from seat 4
        // is left over.
        assertEquals(placesAfter(5 to false), placesAfter(4 to true, 5 to false))
        assertEquals(placesAfter(1 to false), placesAfter(5 to false, 1 to false))
        assertEquals(placesAfter(2 to false), placesAfter(4 to false, 2 to false))
    }
}
