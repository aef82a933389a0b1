/*
 * Checks that UiKitTabLayout, once UiKitTabLayoutManager binds it to a ViewPager, builds one tab
 * per title and keeps tab selection in step with the pager's current item in both directions. Page
 * changes must also reach the manager's listener. Each test builds a fresh FragmentActivity with
 * the tab row (100 px) above the pager (800 px) and registers fragment classes and titles in
 * pairs. It then calls setup and idles the main looper so the adapter and tabs exist before any
 * assertion.
 */
package com.torrato.core.uikit.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.torrato.core.uikit.R
import com.torrato.core.uikit.view.tablayout.UiKitTabLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Empty fragment types, handed to the manager as classes rather than instances.
 */
class FriendsPage : Fragment()
class NearbyPage : Fragment()
class ChatPage : Fragment()

@RunWith(RobolectricTestRunner::class)
class UiKitTabLayoutTest {

    /** A tab row above an empty pager, both on a new screen. */
    private fun tabsOverPager(): Triple<FragmentActivity, UiKitTabLayout, ViewPager> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tabs = UiKitTabLayout(activity)
        // Pager adapters backed by a FragmentManager add their pages into the container by view
        // id, so the pager needs one.
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(-1, 100))
            addView(pager, LinearLayout.LayoutParams(-1, 800))
        })
        return Triple(activity, tabs, pager)
    }

    @Test
    fun tabsComeFromThePagerAndFollowIt() {
        val (activity, tabs, pager) = tabsOverPager()
        val selected = mutableListOf<Int>()
        val manager = UiKitTabLayoutManager(activity).apply {
            addFragment(FriendsPage::class.java); addTitle("Friends")
            addFragment(NearbyPage::class.java); addTitle("Nearby")
            setTabPageListener(object : UiKitTabLayoutManager.TabPageListener {
                override fun onFragmentInit(fragment: Fragment, position: Int) {}
                override fun onPageSelected(position: Int) { selected += position }
            })
        }
        // Fragments and titles are registered first; setup then wires the fragment manager, pager
        // and tab row together.
        manager.setup(activity.supportFragmentManager, pager, tabs)
        ShadowLooper.idleMainLooper()

        assertEquals("Nearby", tabs.getTabAt(1)!!.findViewById<TextView>(R.id.tv_tab_text)!!.text.toString())
        assertTrue(tabs.getTabAt(0)!!.isSelected)

        // Setting currentItem from code must move the tab selection too; the listener records 1
        // here.
        pager.currentItem = 1
        assertTrue(tabs.getTabAt(1)!!.isSelected)
        assertFalse(tabs.getTabAt(0)!!.isSelected)

        // A tap on a tab pages the pager there.
        tabs.getTabAt(0)!!.performClick()
        assertEquals(0, pager.currentItem)
        // Only the switch to 1 and the tap back to 0 are recorded; the first page shown at setup
        // adds nothing.
        assertEquals(listOf(1, 0), selected)
    }

    @Test
    fun textOfATabWhosePageIsNotBuiltYetChanges() {
        val (activity, tabs, pager) = tabsOverPager()
        UiKitTabLayoutManager(activity).apply {
            addFragment(FriendsPage::class.java); addTitle("Friends")
            addFragment(NearbyPage::class.java); addTitle("Nearby")
            addFragment(ChatPage::class.java); addTitle("Chat")
        }.setup(activity.supportFragmentManager, pager, tabs)
        ShadowLooper.idleMainLooper()

        // With ViewPager's default offscreen limit of one, only pages 0 and 1 are built, so index
        // 2 changes a tab whose page does not exist yet.
        tabs.setTabText(2, "Chat (3)")
        assertEquals("Chat (3)", tabs.getTabAt(2)!!.findViewById<TextView>(R.id.tv_tab_text)!!.text.toString())
    }
}
