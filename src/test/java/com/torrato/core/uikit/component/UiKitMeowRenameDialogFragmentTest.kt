/*
 * Subclasses UiKitMeowRenameDialogFragment with platform string resources and a limit of 8
 * characters, and shows it as a dialog over a bare FragmentActivity. Through the sheet's mBinding
 * it checks the description built from maxCount, the button label, cutting the input at the limit,
 * the submit button handing the current text to onSubmitBtnClicked, and the close icon dismissing
 * the sheet.
 */
package com.torrato.core.uikit.component

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rename sheet under `/profile/rename` and the visitor board's message sheet. */
@RunWith(RobolectricTestRunner::class)
class UiKitMeowRenameDialogFragmentTest {

    /**
     * Platform string resources fill the title, button and hint, so no app strings are needed.
     * submitted keeps the last text handed to onSubmitBtnClicked.
     */
    class NameSheet : UiKitMeowRenameDialogFragment() {
        override val titleRes = android.R.string.dialog_alert_title
        override val btnTextRes = android.R.string.ok
        override val contentHintRes = android.R.string.untitled
        override val maxCount = 8
        var submitted: String? = null
        override fun onSubmitBtnClicked(content: String) {
            submitted = content
        }
    }

    @Test
    fun inputIsCutAtTheLimitAndTheButtonHandsOnTheTextWhileCloseDismisses() {
        Router.initialize(RuntimeEnvironment.getApplication())
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()) // as the app's start does
        LocaleUtils.setAppContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = NameSheet()
        sheet.show(activity.supportFragmentManager, "rename")
        shadowOf(Looper.getMainLooper()).idle()

        val b = sheet.mBinding
        // The description is built from maxCount, which is 8 here.
        assertEquals("Up to 8 characters", b.tvDesc.text.toString())
        assertEquals("OK", b.tvBtn.text.toString())
        // The 18-character "Whiskers the Great" is cut to its first 8 characters, "Whiskers".
        b.etInput.setText("Whiskers the Great")
        assertEquals("Whiskers", b.etInput.text.toString())
        assertNull(sheet.submitted)

        b.clBtn.performClick()
        assertEquals("Whiskers", sheet.submitted)

        b.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, no fragment with the "rename" tag is left, so the close icon removed the
        // sheet.
        assertNull(activity.supportFragmentManager.findFragmentByTag("rename"))
    }
}
