/*
 * Stand-in for SmartTabLayout (com.ogaclejapan.smarttablayout), which no registry serves: a
 * horizontally scrolling row of tabs made from a ViewPager's adapter (by a custom TabProvider, or a
 * plain TextView with the page title). A tap selects its page; the selected tab follows the paging.
 */
package com.ogaclejapan.smarttablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

open class SmartTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** Makes the view of one tab. */
    interface TabProvider {
        fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View
    }

    /**
     * A plain LinearLayout with no styling, so the strip draws no indicator or dividers and reads
     * no stl_ attributes, unlike SmartTabLayout, whose tab strip draws them from those attributes.
     */
    private val tabStrip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var tabProvider: TabProvider? = null
    private var viewPager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCustomTabView(provider: TabProvider?) {
        tabProvider = provider
    }

    open fun setViewPager(viewPager: ViewPager?) {
        this.viewPager?.removeOnPageChangeListener(pageListener)
        tabStrip.removeAllViews()
        this.viewPager = viewPager
        val adapter = viewPager?.adapter ?: return
        viewPager.addOnPageChangeListener(pageListener)
        for (i in 0 until adapter.count) {
            val tab = tabProvider?.createTabView(tabStrip, i, adapter) ?: TextView(context).apply {
                text = adapter.getPageTitle(i)
                gravity = Gravity.CENTER
            }
            tab.setOnClickListener { viewPager.currentItem = i }
            tabStrip.addView(tab)
        }
        select(viewPager.currentItem)
    }

    fun getTabAt(position: Int): View? = tabStrip.getChildAt(position)

    private fun select(position: Int) {
        for (i in 0 until tabStrip.childCount) tabStrip.getChildAt(i).isSelected = i == position
        getTabAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }
}
