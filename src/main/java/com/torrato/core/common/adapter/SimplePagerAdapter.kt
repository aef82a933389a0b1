package com.torrato.core.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The fragment manager is given at construction; the item list must be supplied before the pager
 * uses this adapter.
 */
class SimplePagerAdapter protected constructor(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    lateinit var fragments: List<Fragment>

    /**
     * Only an object equal to some fragment's view maps to a position; otherwise the page is left
     * as it is.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOf(
            fragments.find {
                it.view == `object`
            }
        )

        return if (index >= 0) index else POSITION_UNCHANGED
    }

    override fun getCount(): Int = fragments.size

    /**
     * Titles are the fragment class names, so two fragments of one class share a title.
     */
    override fun getPageTitle(position: Int): CharSequence =
        fragments[position].javaClass.simpleName

    override fun getItem(position: Int): Fragment = fragments[position]
}
