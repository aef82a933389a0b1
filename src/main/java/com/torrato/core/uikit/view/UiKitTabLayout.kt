/*
 * Extends a SmartTabLayout so tabs can be built by a TabItemFactory, with a TabScaleTransformer
 * set as the ViewPager's page transformer. Callers set the mode, text sizes and colours first and
 * then call setViewPager, which passes those values to the factory and the transformer; changing
 * them later does not affect tabs that already exist. The stored pager then limits which positions
 * the per-tab text setters accept. A flag can also switch off the layout's own touch handling.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.torrato.core.uikit.R

class UiKitTabLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SmartTabLayout(context, attrs, defStyleAttr) {

    companion object {
        const val SCALE = "scale"
        const val SPREAD = "spread"
    }

    /**
     * Starts equal to SCALE. Any value other than SCALE or SPREAD makes setViewPager skip the
     * custom tab views and the transformer.
     */
    private var mTabMode: String = "scale"
    private var mTransformer: TabScaleTransformer? = null

    private var mViewPager: ViewPager? = null
    private var defaultSize: Float = 14f
    private var selectedSize: Float = 20f

    private var defaultTextColor: String? = null
    private var selectedTextColor: String? = null

    private var mIsOnTouchEvent: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the flag is off, the layout's own touch handling is skipped and the event is
        // reported as not consumed.
        return if (mIsOnTouchEvent) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    fun setDefaultTextColor(defaultTextColor: String?) {
        this.defaultTextColor = defaultTextColor
    }

    fun setIsOnTouchEvent(isOnTouchEvent: Boolean) {
        mIsOnTouchEvent = isOnTouchEvent
    }

    fun setSelectedTextColor(selectedTextColor: String?) {
        this.selectedTextColor = selectedTextColor
    }

    fun setShowDotTextTabIndex(position: Int = -1) {
        // Does nothing until setViewPager has created a transformer, which happens only in SCALE
        // or SPREAD mode.
        mTransformer?.setSelectedPosition(position)
    }

    fun setTabLayoutMode(tabMode: String) {
        mTabMode = tabMode
    }

    fun setTabSize(defaultSize: Float, selectedSize: Float) {
        this.defaultSize = defaultSize
        this.selectedSize = selectedSize
    }

    fun setTabText(position: Int, desc: String) {
        // Bounds against the pager adapter's item count; with no pager or adapter attached the
        // limit is 0 and nothing changes.
        if (position < (mViewPager?.adapter?.count ?: 0)) {
            val tabAt = getTabAt(position)

            tabAt?.findViewById<TextView>(R.id.tv_tab_text)?.let {
                it.text = desc
            }
        }
    }

    fun setTabTextColor(position: Int, color: String) {
        // Uses the same bound as setTabText. Color.parseColor throws IllegalArgumentException for
        // a string it cannot parse, such as a misspelled colour name.
        if (position < (mViewPager?.adapter?.count ?: 0)) {
            getTabAt(position)?.findViewById<TextView>(R.id.tv_tab_text)?.setTextColor(Color.parseColor(color))
        }
    }

    fun setTabTextStyle(position: Int) {
        // debug messages are built but not output
        "setTabTextStyle mViewPager =$mViewPager, childCount =${mViewPager?.childCount},position = $position"
        // Unlike the text setters, this checks no adapter bound. If the tab or its text view is
        // null, the two calls below do nothing.
        val tabTitleTv = getTabAt(position)?.findViewById<TextView>(R.id.tv_tab_text)
        "setTabTextStyle tabTitleTv =$tabTitleTv"
        tabTitleTv?.typeface = Typeface.DEFAULT_BOLD
        tabTitleTv?.postInvalidate()
    }

    fun setViewPager(context: Context?, viewPager: ViewPager?, items: List<String>?, itemSpacing: Int = 0) {
        // On null or empty input the layout is left untouched, and no pager is stored.
        if (null == context || null == viewPager || null == items || items.isEmpty()) return
        if (mTabMode == SCALE || mTabMode == SPREAD) {
            val tabItemFactory = TabItemFactory(context, items, mTabMode, itemSpacing, defaultTextColor)
            setCustomTabView(tabItemFactory)
            mTransformer = TabScaleTransformer(this, viewPager.adapter, selectedSize, defaultSize, defaultTextColor, selectedTextColor)
            viewPager.setPageTransformer(true, mTransformer)
        }
        // The pager is stored before binding so the text setters can check positions against this
        // pager's adapter.
        mViewPager = viewPager
        super.setViewPager(mViewPager)
    }
}
