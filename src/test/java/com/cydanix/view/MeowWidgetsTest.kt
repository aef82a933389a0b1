/*
 * Covers three shared view pieces under Robolectric: MeowBottomFragment's title area,
 * MeowStatusViewWrapper over a ViewStub, and PetConversationPopMenu's feedback popup together with
 * MoodIconResolver. Each test builds its own FragmentActivity. Sheets are committed with commitNow
 * and then the main looper is idled, so any view work they post is done before the binding is
 * read.
 */
package com.cydanix.view

import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.altaza.msg.widgets.R as MsgR
import com.torrato.msg.widgets.MoodIconResolver
import com.torrato.msg.widgets.PetConversationPopMenu
import com.cydanix.widget.R
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom dialog container and the status view the report, profile and message sheets show. */
@RunWith(RobolectricTestRunner::class)
class MeowWidgetsTest {

    /**
     * Subclassed only to choose the title resource. A title of 0 makes the sheet hide its title
     * view.
     */
    class TitledSheet(private val title: Int) : MeowBottomFragment() {
        override fun getTitle(): Int = title
    }

    /**
     * Builds a new activity on each call, so two sheets shown in one test never share a host.
     */
    private fun show(sheet: MeowBottomFragment): MeowBottomFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.setContext(activity.application) // as the app's start does (the title font)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun bottomSheetShowsItsTitleOrHidesItWithout() {
        val titled = show(TitledSheet(android.R.string.ok)).mViewBinding
        assertEquals(View.VISIBLE, titled.tvTitle.visibility)
        assertEquals("OK", titled.tvTitle.text.toString())
        // With a title shown, the container gets no top padding.
        assertEquals(0, titled.flContainer.paddingTop)

        val untitled = show(TitledSheet(0)).mViewBinding
        assertEquals(View.GONE, untitled.tvTitle.visibility)
    }

    @Test
    fun statusWrapperInflatesOnceShowsTheMessageAndHides() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // When inflated, a ViewStub is replaced by its layout at the same index, so after the
        // first show, child 0 of parent is the status view.
        val stub = ViewStub(activity, R.layout.view_empty_view)
        parent.addView(stub)
        var clicks = 0
        // The callback counts clicks on the status view.
        val wrapper = MeowStatusViewWrapper(stub) { clicks++ }

        wrapper.showStatus(0, android.R.drawable.ic_delete, "No data")
        val status = parent.getChildAt(0)
        assertEquals("No data", status.findViewById<TextView>(R.id.view_tv_empty)!!.text.toString())
        // One click on the inflated view calls the callback exactly once.
        status.performClick()
        assertEquals(1, clicks)

        wrapper.hideStatus()
        assertEquals(View.GONE, status.visibility)
        // A second show reuses the inflated view (a stub inflates only once) and shows it again.
        wrapper.showStatus(0, android.R.drawable.ic_delete, "Load failed")
        // assertSame proves the wrapper keeps the first inflated view rather than inflating again.
        assertSame(status, parent.getChildAt(0))
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals("Load failed", status.findViewById<TextView>(R.id.view_tv_empty)!!.text.toString())
    }

    @Test
    fun petFeedbackPopupReportsLikeAndDislikeAndMoodsPickTheirIcons() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(anchor)
        val picked = mutableListOf<String>()
        // The first callback is for the heart view and the second for a click on the popup's
        // content view.
        PetConversationPopMenu.createReportPopMenu(anchor, { picked += "love" }, { picked += "break" })
        // Robolectric's application shadow records the most recently shown PopupWindow.
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        assertFalse(popup.isFocusable)
        popup.contentView.findViewById<ImageView>(MsgR.id.meow_iv_heart_like)!!.performClick()
        // A click on the content view itself calls the second callback, so the order of entries in
        // picked tells the two apart.
        popup.contentView.performClick()
        assertEquals(listOf("love", "break"), picked)
        // Dismissal takes no argument, so PetConversationPopMenu keeps the popup it created and
        // dismisses that one.
        PetConversationPopMenu.dismissReportPopMenu()
        assertFalse(popup.isShowing)

        assertEquals(MsgR.drawable.msg_ic_mood_laugh, MoodIconResolver.moodIcon(5))
        // Mood 5 maps to the laugh icon, while 0 and null both fall back to the unknown icon.
        assertEquals(MsgR.drawable.msg_ic_mood_unknown, MoodIconResolver.moodIcon(0))
        assertEquals(MsgR.drawable.msg_ic_mood_unknown, MoodIconResolver.moodIcon(null))
    }
}
