/*
 * Hosts fragments in a NavHostActivity and drives them only through the static NavigatorHolder.
 * The tests check hiding and showing of the screen below, popping by name, popToRoot and a
 * stack-clearing navigation. setUp builds the activity, gives it a fresh container as navigation
 * root and points NavigatorHolder at its navigator. Every navigation is followed by
 * executePendingTransactions, so the fragment manager has settled before anything is asserted. The
 * three fragment classes differ only in class name, and those names are what back-stack entries
 * are matched by.
 */
package navigation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.torrato.core.navigation.container.NavHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Top-level classes, so each has a public no-argument constructor and a distinct class name to
 * match back-stack entries against.
 */
class HomeFragment : Fragment()
/**
 * Unlike the other two, this one inflates a view, from a platform layout.
 */
class DetailFragment : Fragment(android.R.layout.simple_list_item_1)
class SettingsFragment : Fragment()

/** Screens are hosted through NavigatorHolder, forwarding to the NavHostActivity's FragmentNavigator. */
@RunWith(RobolectricTestRunner::class)
class NavigatorHolderTest {
    private lateinit var activity: NavHostActivity

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(NavHostActivity::class.java)
        // The theme is applied before setup() creates the activity, because an AppCompat activity
        // needs an AppCompat theme at creation.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity = controller.setup().get()
        // A generated id keeps the container unique within the activity before it becomes the
        // navigation root.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.setNavRoot(container.id)
        // NavigatorHolder is static. Each test re-points it, or it would keep forwarding to the
        // previous test's activity.
        NavigatorHolder.setNavigator(activity.navigator)
    }

    private fun open(fragment: Fragment) {
        // With addToBackStack, each open adds one entry: three opens give the three entries
        // counted below.
        NavigatorHolder.navigateWith(NavigateBuilder().setFragment(fragment).setAddToBackStack(true))
        activity.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun navigatingShowsTheNewScreenAndBackReturnsToThePrevious() {
        val home = HomeFragment()
        // The previous screen is hidden when the new one carries arguments without "prev_support_hide" = false.
        val detail = DetailFragment().apply { arguments = Bundle() }
        open(home)
        open(detail)

        assertSame(detail, NavigatorHolder.getCurrentFragment())
        assertTrue(home.isHidden)

        // Back to the detail screen's entry, inclusive: the home screen is current and shown again.
        NavigatorHolder.popBackStack(DetailFragment::class.java.name)
        activity.supportFragmentManager.executePendingTransactions()
        assertSame(home, NavigatorHolder.getCurrentFragment())
        assertFalse(home.isHidden)
    }

    @Test
    fun aScreenOpenedWithoutArgumentsHidesThePrevious() {
        val home = HomeFragment()
        open(home)
        open(DetailFragment())
        assertTrue(home.isHidden)
    }

    @Test
    fun popToRootClearsEveryEntryAndTagsMatchBySubstring() {
        open(HomeFragment())
        open(DetailFragment())
        open(SettingsFragment())
        val fm = activity.supportFragmentManager
        assertEquals(3, fm.backStackEntryCount)

        // "DetailFragment" is part of the entry name (the class name): that entry and those above go.
        NavigatorHolder.popBackStack("DetailFragment")
        fm.executePendingTransactions()
        // Of Home, Detail and Settings, the match removes Detail and everything above it: 3 - 2 =
        // 1 entry, Home's.
        assertEquals(1, fm.backStackEntryCount)

        NavigatorHolder.popToRoot()
        fm.executePendingTransactions()
        assertEquals(0, fm.backStackEntryCount)
    }

    @Test
    fun aNavigationThatClearsTheStackLeavesNoEntryBehind() {
        open(HomeFragment())
        open(DetailFragment())
        // Arguments without "prev_support_hide" = false: the screen below is hidden unless it is being popped.
        val settings = SettingsFragment().apply { arguments = Bundle() }
        // Clear-stack without addToBackStack: the earlier entries are popped and the new screen
        // adds none, so the count is 0 while it is still current.
        NavigatorHolder.navigateWith(NavigateBuilder().setFragment(settings).setClearStack(true))
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertSame(settings, NavigatorHolder.getCurrentFragment())
    }
}
