/*
 * Checks that StateTextView turns styled colour attributes into a StateListDrawable background and
 * a text colour. Which fill shows follows the pressed and enabled states. A setter replaces one
 * state's colour after the view is built, and a round view takes half its measured height as its
 * corner radius.
 */
package statestyle

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import org.robolectric.RuntimeEnvironment
import com.torrato.core.uikit.R
import com.torrato.core.uikit.view.stateview.StateTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateStyleManagerTest {

    /**
     * Reads the first colour of the GradientDrawable the state list currently shows. It throws if
     * the background or current drawable is of another type, or if no colours are set.
     */
    private fun StateTextView.fill() = ((background as StateListDrawable).current as GradientDrawable).colors!![0]

    @Test
    fun stateViewTakesItsStyleForPressedAndDisabled() {
        // Colours are given as ARGB hex strings, as a layout would set them.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.uikit_normalBackgroundColor, "#FF0000FF")
            .addAttribute(R.attr.uikit_pressedBackgroundColor, "#FF00FF00")
            .addAttribute(R.attr.uikit_unableBackgroundColor, "#FF888888")
            .addAttribute(R.attr.uikit_normalTextColor, "#FF000000")
            .addAttribute(R.attr.uikit_unableTextColor, "#FFAAAAAA")
            .build()
        val view = StateTextView(RuntimeEnvironment.getApplication(), attrs)

        assertEquals(0xFF0000FF.toInt(), view.fill())
        view.isPressed = true
        assertEquals(0xFF00FF00.toInt(), view.fill())
        view.isPressed = false
        view.isEnabled = false
        assertEquals(0xFF888888.toInt(), view.fill())
        assertEquals(0xFFAAAAAA.toInt(), view.currentTextColor)

        // A setter changes the state's colour after binding; the other states keep theirs.
        view.isEnabled = true
        view.setPressedBackgroundColor(0xFFFF0000.toInt())
        view.isPressed = true
        assertEquals(0xFFFF0000.toInt(), view.fill())
        // No pressed text colour was given, so pressed text keeps the normal #FF000000.
        assertEquals(0xFF000000.toInt(), view.currentTextColor)
    }

    @Test
    fun roundViewTakesHalfItsHeightAsRadius() {
        val view = StateTextView(RuntimeEnvironment.getApplication())
        // setRound overrides the radius 4: measured at 200x60, the radius becomes 60 / 2 = 30.
        view.setRadius(4f)
        view.setRound(true)
        view.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(60, android.view.View.MeasureSpec.EXACTLY)
        )
        assertEquals(30f, ((view.background as StateListDrawable).current as GradientDrawable).cornerRadius, 0.01f)
    }
}
