/*
 * Shows SensitiveDialog on a plain activity with a listener that collects each Boolean it reports,
 * then presses one of its two buttons. show idles the main looper after showing, so the dialog's
 * view exists before find reads from it; setContent is called on the shown dialog. bt_negative
 * reports true, bt_positive reports false, and either one dismisses the dialog, seen as isAdded
 * turning false once the looper has run.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.AppClient
import com.cydanix.msg.msg_api.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The harassment warning shows the guide it is given and reports the member's choice once, then closes. */
@RunWith(RobolectricTestRunner::class)
class SensitiveDialogTest {

    private fun show(answers: MutableList<Boolean>): SensitiveDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SensitiveDialog().apply { listener = { answers += it } }
        dialog.show(activity.supportFragmentManager, "sensitive")
        ShadowLooper.idleMainLooper()
        return dialog
    }

    private fun SensitiveDialog.find(id: Int): TextView = requireView().findViewById<TextView>(id)!!

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theGuideIsShownAndSendingAnywayReportsTrue() {
        val answers = mutableListOf<Boolean>()
        val dialog = show(answers)
        dialog.setContent("Be kind")
        assertEquals("Be kind", dialog.find(R.id.tv_content).text.toString())
        // A finger's tap through the dialog's window (its buttons had no width: the window dropped the layout's).
        AppClient.tap(dialog.find(R.id.bt_negative).apply { assertTrue(width > 0) })
        // The listener and the dismissal run on the main looper, so it is idled before checking.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true), answers)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun editingInsteadReportsFalseAndANullGuideKeepsTheLayoutText() {
        val answers = mutableListOf<Boolean>()
        val dialog = show(answers)
        // The layout's own text, kept to compare after the null guide.
        val before = dialog.find(R.id.tv_content).text.toString()
        dialog.setContent(null)
        assertEquals(before, dialog.find(R.id.tv_content).text.toString())
        dialog.find(R.id.bt_positive).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false), answers)
        assertFalse(dialog.isAdded)
    }
}
