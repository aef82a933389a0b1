package com.cydanix.view

import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cydanix.widget.R
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom dialog container and the status view the report, profile and message sheets show. */
@RunWith(RobolectricTestRunner::class)
class MeowWidgetsTest {

    class TitledSheet(private val title: Int) : MeowBottomFragment() {
        override fun getTitle(): Int = title
    }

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
        assertEquals(0, titled.flContainer.paddingTop)

        val untitled = show(TitledSheet(0)).mViewBinding
        assertEquals(View.GONE, untitled.tvTitle.visibility)
    }

    @Test
    fun statusWrapperInflatesOnceShowsTheMessageAndHides() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val stub = ViewStub(activity, R.layout.view_empty_view)
        parent.addView(stub)
        var clicks = 0
        val wrapper = MeowStatusViewWrapper(stub) { clicks++ }

        wrapper.showStatus(0, android.R.drawable.ic_delete, "No data")
        val status = parent.getChildAt(0)
        assertEquals("No data", status.findViewById<TextView>(R.id.view_tv_empty)!!.text.toString())
        status.performClick()
        assertEquals(1, clicks)

        wrapper.hideStatus()
        assertEquals(View.GONE, status.visibility)
        // A second show reuses the inflated view (a stub inflates only once) and shows it again.
        wrapper.showStatus(0, android.R.drawable.ic_delete, "Load failed")
        assertSame(status, parent.getChildAt(0))
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals("Load failed", status.findViewById<TextView>(R.id.view_tv_empty)!!.text.toString())
    }
}
