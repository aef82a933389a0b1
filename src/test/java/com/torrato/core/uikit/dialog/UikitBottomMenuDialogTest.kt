/*
 * Robolectric tests of UikitBottomMenuDialog shown as a fragment in a FragmentActivity. A helper
 * shows it with the items "Report" and "Block" and records each string given to its listener. Rows
 * are read from the dialog's layout_container in view order, with the title first and the cancel
 * row last. The tests cover picking an item, tapping the title, cancelling, and the dialog
 * surviving an activity recreate.
 */
package com.torrato.core.uikit.dialog

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UikitBottomMenuDialogTest {

    /**
     * Each call builds its own activity. Idling the looper commits the show transaction, so
     * requireView works afterwards.
     */
    private fun show(title: String?, chosen: MutableList<String>): UikitBottomMenuDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = UikitBottomMenuDialog(listOf("Report", "Block"), title) { chosen += it }
        dialog.show(activity.supportFragmentManager, "menu")
        ShadowLooper.idleMainLooper()
        return dialog
    }

    /**
     * Only TextView children count, in child order. Any other view in the container does not shift
     * the indices the tests use.
     */
    private fun UikitBottomMenuDialog.rows(): List<TextView> {
        val container = requireView().findViewById<LinearLayout>(com.torrato.core.uikit.R.id.layout_container)!!
        return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<TextView>()
    }

    @Test
    fun chosenItemReachesTheListenerAndDismisses() {
        val chosen = mutableListOf<String>()
        val dialog = show("Title", chosen)
        // Title, the two items, cancel.
        assertEquals(listOf("Title", "Report", "Block"), dialog.rows().take(3).map { it.text.toString() })
        // Index 2 is "Block": the title takes 0 and "Report" takes 1.
        dialog.rows()[2].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Block"), chosen)
        // After a pick the dialog is no longer added, so choosing also dismisses it.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun titleTapIsSwallowedAndCancelRowCancels() {
        val chosen = mutableListOf<String>()
        val dialog = show("Title", chosen)
        // Tapping the title passes nothing to the listener.
        dialog.rows()[0].performClick()
        assertEquals(emptyList<String>(), chosen)
        // Tapping the cancel row calls the listener once. The string it passes is not checked
        // here.
        dialog.rows().last().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, chosen.size)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun rotationWhileShowingRecreatesTheDialog() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        UikitBottomMenuDialog(listOf("Report", "Block")) {}.show(controller.get().supportFragmentManager, "menu")
        ShadowLooper.idleMainLooper()
        // The fragment manager re-creates the showing dialog through its no-arg constructor.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // The restored fragment is found by the same "menu" tag it was shown with.
        val restored = controller.get().supportFragmentManager.findFragmentByTag("menu") as UikitBottomMenuDialog
        assertTrue(restored.isAdded)
        // Its rows and listener are gone; the cancel row still closes it.
        restored.rows().last().performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(restored.isAdded)
    }
}
