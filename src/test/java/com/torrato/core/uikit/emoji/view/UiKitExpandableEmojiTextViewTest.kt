/*
 * Checks how UiKitExpandableEmojiTextView trims a partial emoji code that sits just before the
 * expand mark.
 */
package com.torrato.core.uikit.emoji.view

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiKitExpandableEmojiTextViewTest {

    @Test
    fun aCutEmojiBeforeTheExpandMarkIsDroppedAndOneWithNoSpaceAfterItIsKept() {
        val view = UiKitExpandableEmojiTextView(RuntimeEnvironment.getApplication())

        // "[smi" is four characters and comes out as a single space, leaving three spaces between
        // "hi" and the mark.
        view.text = "hi [smi 展开"
        assertEquals("hi   展开", view.text.toString())

        // With no space before the mark, the fragment is left exactly as it was.
        view.text = "hi [smi展开"
        assertEquals("hi [smi展开", view.text.toString())
    }
}
