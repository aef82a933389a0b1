/*
 * Collects tab titles and fragment classes one by one, then wires them into a ViewPager and a
 * UiKitTabLayout when setup is called. addTitle and addFragment fill two lists that setup pairs by
 * index, and each title also gets a config object whose bundle becomes that page's arguments.
 * Mode, colors, size and the listener are read only inside setup, so they must be set before it
 * runs. The page listener gets two relayed events: fragment creation from the adapter and page
 * selection from the pager.
 */
package com.torrato.core.uikit.view.tablayout

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.torrato.core.uikit.view.UiKitTabLayout
import args.TaskRunnable

class UiKitTabLayoutManager(val context: Context?) {

    interface TabPageListener {
        fun onFragmentInit(fragment: Fragment, position: Int)
        fun onPageSelected(position: Int)
    }

    private var attached = false

    private var smoothScroll = false

    private var offscreenPageLimit = 0

    private var tabHeight = 0f
    private var tabWidth = 0f
    private var tabMode = "scale"

    private var currentItem = 0

    private var tabLayout: UiKitTabLayout? = null
    private var viewPager: ViewPager? = null

    private var selectedTextColor: String? = null

    private var defaultTextColor: String? = null

    /**
     * Key under which setup stores each page's position in that page's argument bundle.
     */
    private val fragmentTypeKey: String = "fragment_type"

    private var pagerAdapter: CustomFragmentPagerAdapter? = null

    private val fragmentClasses: ArrayList<Class<out Fragment>> = arrayListOf()

    private val titles: ArrayList<String> = arrayListOf()

    private var pageListener: TabPageListener? = null

    fun addFragment(fragment: Class<out Fragment>) {
        fragmentClasses.add(fragment)
    }

    /**
     * Each title adds exactly one config, so tabConfigs stays index-aligned with titles, which
     * setup depends on.
     */
    fun addTitle(itemTitle: String) {
        titles.add(itemTitle)
        addTabConfig()
    }

    /**
     * Linear search that returns the first matching index, or -1 when no title matches.
     */
    fun indexOfTitle(title: String): Int {
        titles.forEachIndexed { index, item ->
            if (title == item) {
                return index
            }
        }
        return -1
    }

    fun setTabPageListener(initFragmentListener: TabPageListener) {
        pageListener = initFragmentListener
    }

    private val tabConfigs: ArrayList<TaskRunnable> = arrayListOf()

    fun addTabConfig() {
        tabConfigs.add(TaskRunnable())
    }

    fun setTabLayoutMode(tabMode: String) {
        this.tabMode = tabMode
    }

    /**
     * Attaches the collected titles and fragments to the pager and the tab layout.
     * Does nothing if no titles or fragments were added or the pager or tab layout is missing.
     *
     * @param fragmentManager is fragment manager
     * @param vpPager is ViewPager for tabLayout
     * @param tabLayout is tabLayout for add fragments
     * @param selectedIndex is passed on to the tab layout
     */
    fun setup(fragmentManager: FragmentManager, vpPager: ViewPager?,
              tabLayout: UiKitTabLayout?, selectedIndex: Int = 0) {
        // With any of these missing, setup returns before touching any state, so attached stays
        // false.
        if (titles.isEmpty() || fragmentClasses.isEmpty() || vpPager == null || tabLayout == null) return
        this.attached = true
        this.viewPager = vpPager
        this.tabLayout = tabLayout
        val pages = FragmentPagerItems.with(context)
        // Titles drive the loop, so fragmentClasses needs at least as many entries as titles or
        // indexing throws IndexOutOfBoundsException. Any extra classes are ignored.
        titles.forEachIndexed { index, s ->
            tabConfigs[index].putInt(fragmentTypeKey, index)
            pages.add(s, fragmentClasses[index],
                tabConfigs[index].toBundle())
        }
        pagerAdapter = CustomFragmentPagerAdapter(context, fragmentManager, pages.create())
        // The anonymous listener reads pageListener on every call, so a listener set after setup
        // still receives fragment-creation events.
        pagerAdapter?.initFragmentListener =
            object : CustomFragmentPagerAdapter.FragmentInitListener {
            override fun onFragmentInit(fragment: Fragment, position: Int) {
                pageListener?.onFragmentInit(fragment, position)
            }
        }
        vpPager.adapter = pagerAdapter
        vpPager.offscreenPageLimit = offscreenPageLimit
        vpPager.setCurrentItem(currentItem, smoothScroll)
        tabLayout.setTabLayoutMode(tabMode)
        // A custom size is applied only when both width and height are nonzero.
        if (tabWidth != 0f && tabHeight != 0f) {
            tabLayout.setTabSize(tabWidth, tabHeight)
        }
        tabLayout.setDefaultTextColor(defaultTextColor)
        tabLayout.setSelectedTextColor(selectedTextColor)
        tabLayout.setViewPager(context, vpPager, titles, selectedIndex)
        // The pager listener is added rather than replaced, so each setup call on the same pager
        // adds one more.
        vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                pageListener?.onPageSelected(position)
            }
        })
    }
}
