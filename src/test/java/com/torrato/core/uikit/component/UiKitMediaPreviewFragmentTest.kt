/*
 * Adds UiKitMediaPreviewFragment to a bare FragmentActivity with three image URIs and position 1.
 * It checks that the ViewPager2 adapter holds all three, that the pager opens on the second, and
 * that layout_mark shows one visible mark per image. Router.initialize runs before the commit.
 */
package com.torrato.core.uikit.component

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.torrato.core.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.router.Router
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UiKitMediaPreviewFragmentTest {

    @Test
    fun picturesArePagedFromTheChosenOneWithAMarkEach() {
        // The screen injects its route arguments through the router as it opens, as the app starts it.
        Router.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UiKitMediaPreviewFragment().apply {
            imgList = mutableListOf("file:///a.png", "file:///b.png", "file:///c.png")
            position = 1
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work the fragment posted while starting, before the pager and marks are read.
        ShadowLooper.idleMainLooper()

        val root = fragment.requireView()
        val pager = root.findViewById<ViewPager2>(R.id.viewPager)!!
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        val marks = root.findViewById<android.view.ViewGroup>(R.id.layout_mark)!!
        // The mark count follows the image count: three images give three children.
        assertEquals(3, marks.childCount)
        assertEquals(View.VISIBLE, marks.visibility)
    }
}
