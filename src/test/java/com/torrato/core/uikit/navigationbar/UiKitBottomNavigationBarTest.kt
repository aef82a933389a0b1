/*
 * Robolectric tests of UiKitBottomNavigationBar and its tabs. Tabs are added first, each with a
 * fragment class and a tag. setup is then given a fragment manager, a container view id and a
 * start position. The bar adds each tab's fragment and shows or hides it on selection. It reports
 * select, unselect and re-select events to a listener. It also saves the selected position through
 * the view-state mechanism.
 */
package com.torrato.core.uikit.navigationbar

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Empty fragments of distinct classes, so the bar can create them from their class and the test
 * can tell them apart by casting.
 */
class HomePage : Fragment()
class MinePage : Fragment()

@RunWith(RobolectricTestRunner::class)
class UiKitBottomNavigationBarTest {

    @Test
    fun barSwitchesTabsAndReportsTheSelection() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment manager places fragments by container id, so the container needs a
        // generated one.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        val bar = UiKitBottomNavigationBar(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 lets the container fill the space above the 120-pixel
            // bar.
            addView(container, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(bar, LinearLayout.LayoutParams(-1, 120))
        })
        val events = mutableListOf<String>()
        listOf(HomePage::class.java to "home", MinePage::class.java to "mine").forEach { (page, tag) ->
            bar.addItem(UiKitBottomNavigationTab(activity).apply { fragmentClass = page; tagValue = tag })
        }
        // The listener is set after setup, yet once the looper is idled it still hears the start
        // tab's select.
        bar.setup(activity.supportFragmentManager, container.id, 0)
            .setOnSelectListener(object : UiKitBottomNavigationBar.OnSelectListener {
                override fun onSelect(position: Int, tag: String?) { events += "select $position $tag" }
                override fun onUnSelect(position: Int, tag: String?) { events += "unselect $position $tag" }
                override fun onReSelect(position: Int, tag: String?) { events += "reselect $position $tag" }
            })
        ShadowLooper.idleMainLooper()

        val home = bar.getTabAt(0)!!.fragmentInstance as HomePage
        assertTrue(home.isAdded && !home.isHidden)
        // The start position 0 gives one select for tab 0, whose tag is "home".
        assertEquals(listOf("select 0 home"), events)

        bar.getTabAt(1)!!.performClick()
        ShadowLooper.idleMainLooper()
        val mine = bar.getTabAt(1)!!.fragmentInstance as MinePage
        assertTrue(home.isHidden)
        assertTrue(mine.isAdded && !mine.isHidden)
        assertEquals(1, bar.getCurrentPosition())
        assertEquals("mine", bar.getCurrentTab()?.tagValue)
        // On a switch the old tab's unselect comes before the new tab's select.
        assertEquals(listOf("select 0 home", "unselect 0 home", "select 1 mine"), events)

        // The same tab again is a re-select: nothing is swapped.
        bar.getTabAt(1)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("reselect 1 mine", events.last())
        // A re-select leaves the current fragment shown.
        assertFalse(mine.isHidden)
    }

    @Test
    fun placeholderTabDoesNotChangeTheSelection() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        val bar = UiKitBottomNavigationBar(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(container); addView(bar) })
        bar.addItem(UiKitBottomNavigationTab(activity).apply { fragmentClass = HomePage::class.java })
        // A placeholder tab is given no fragment class.
        bar.addItem(UiKitBottomNavigationTab(activity).apply { justPlaceHolder = true })
        bar.setup(activity.supportFragmentManager, container.id, 0)
        ShadowLooper.idleMainLooper()
        bar.getTabAt(1)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Clicking the placeholder leaves position 0 selected.
        assertEquals(0, bar.getCurrentPosition())
    }

    @Test
    fun textBadgeAfterADotBadgeGetsItsOwnSize() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = UiKitBottomNavigationTab(activity)
        activity.setContentView(tab)
        // Called with no text, showBadge shows the dot. The text badge follows on the same tab, so
        // any size left from the dot would carry over.
        tab.showBadge()
        tab.showBadge("99+")
        // Exact 200×200 specs give the badge a real measured width to compare.
        tab.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        tab.layout(0, 0, 200, 200)
        val badge = tab.findViewById<TextView>(com.torrato.core.uikit.R.id.badge_tv)!!
        // The text badge takes at least its layout's minimum width, not the dot's.
        assertTrue(badge.width >= badge.minWidth)
    }

    @Test
    fun selectedTabSurvivesTheSavedStateParcel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        // A view saves its state only when it has an id, and the saved entry is found later by
        // that id.
        val bar = UiKitBottomNavigationBar(activity).apply { id = View.generateViewId() }
        activity.setContentView(LinearLayout(activity).apply { addView(container); addView(bar) })
        bar.addItem(UiKitBottomNavigationTab(activity).apply { fragmentClass = HomePage::class.java })
        bar.addItem(UiKitBottomNavigationTab(activity).apply { fragmentClass = MinePage::class.java })
        // Start position 1, which the restored state has to carry.
        bar.setup(activity.supportFragmentManager, container.id, 1)
        ShadowLooper.idleMainLooper()

        // A killed process gets its views' state back from a parcel, as here.
        val views = SparseArray<Parcelable>()
        bar.saveHierarchyState(views)
        val parcel = Parcel.obtain()
        // Writing the Bundle to a Parcel and reading it back makes the saved state go through real
        // parcelling.
        Bundle().apply { putSparseParcelableArray("views", views) }.writeToParcel(parcel, 0)
        // The position is rewound so reading starts from the first byte written.
        parcel.setDataPosition(0)
        // The bar's class loader lets the Bundle recreate the bar's own Parcelable class.
        val restored = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = UiKitBottomNavigationBar::class.java.classLoader }
        parcel.recycle()
        val state = restored.getSparseParcelableArray<Parcelable>("views")!!.get(bar.id)
        // The safe cast turns state of the wrong type into null, so the test fails on the assert
        // instead of a cast exception.
        assertEquals(1, (state as? UiKitBottomNavigationBar.UiKitBottomNavigationState)?.selectedPosition)
    }
}
