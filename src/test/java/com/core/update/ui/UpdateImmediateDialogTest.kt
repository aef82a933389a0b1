/*
 * Checks UpdateImmediateDialog.tryToDisplayDialog with configs parsed from JSON. offer() runs the
 * pending fragment work and the main looper, then reads back the dialog's type, content,
 * close-button visibility and cancelability. It then removes the dialog so the next offer starts
 * with none. Type 1 is the forced dialog, type 2 the recommended one, and a null result means no
 * dialog was added.
 */
package com.core.update.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.storage.StorageManager2
import com.cydanix.feature.config.bean.MeowUpdateConfig
import com.torrato.base.common.utils.JsonUtil
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The update dialog from remote config: forced below the forced version, recommended below the recommended one, a limited number of times a day. */
@RunWith(RobolectricTestRunner::class)
class UpdateImmediateDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        LocaleUtils.setAppContext(context)
        StorageManager2.initialize(context)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * The !! fails the test at once if the JSON does not parse.
     */
    private fun config(json: String) = JsonUtil.fromJson(json, MeowUpdateConfig::class.java)!!

    private class Shown(val type: Int, val content: String?, val closeShown: Boolean, val cancelable: Boolean)

    /** Offers the dialog for [version] and tells what it showed, closing it again. */
    private fun offer(version: String, config: MeowUpdateConfig): Shown? {
        val fm = activity.supportFragmentManager
        UpdateImmediateDialog.tryToDisplayDialog(fm, version, config)
        fm.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        /**
         * The dialog is looked up by its tag; finding none under it means the offer was skipped.
         */
        val dialog = fm.findFragmentByTag("UpdateImmediateDialog") as UpdateImmediateDialog? ?: return null
        val shown = Shown(
            dialog.type, dialog.content,
            dialog.requireView().findViewById<View>(com.core.update.R.id.iv_close)!!.visibility == View.VISIBLE,
            shadowOf(dialog.requireDialog()).isCancelable,
        )
        /**
         * commitNow removes it synchronously, so a later offer in the same test never finds this
         * one under the tag.
         */
        fm.beginTransaction().remove(dialog).commitNow()
        return shown
    }

    @Test
    fun belowTheForcedVersionTheDialogCannotBeClosed() {
        // 1.2.0 is below code_tag 1.3.0, so the forced dialog is shown even though 1.2.0 is also
        // below the recommended 1.4.0.
        val shown = offer("1.2.0", config("""{"code_tag":"1.3.0","force_content":"Please update","recommend_code_tag":"1.4.0"}"""))!!
        assertEquals(1, shown.type)
        assertEquals("Please update", shown.content)
        assertFalse(shown.closeShown)
        assertFalse(shown.cancelable)
    }

    @Test
    fun aRecommendedUpdateIsOfferedAsOftenADayAsConfigured() {
        val config = config("""{"code_tag":"1.0.0","recommend_code_tag":"1.4.0","recommend_content":"New pets","recommend_count":2}""")
        val first = offer("1.2.0", config)!!
        assertEquals(2, first.type)
        assertTrue(first.cancelable && first.closeShown)
        assertEquals("New pets", first.content)
        // recommend_count 2 allows this second offer.
        assertEquals(2, offer("1.2.0", config)!!.type)
        // The third offer on the same day is skipped; an up-to-date version is never offered one.
        assertNull(offer("1.2.0", config))
        // recommend_count 5 leaves room above the two offers already shown, so the null comes from
        // 1.4.0 not being below recommend_code_tag.
        assertNull(offer("1.4.0", config("""{"code_tag":"1.0.0","recommend_code_tag":"1.4.0","recommend_count":5}""")))
    }
}
