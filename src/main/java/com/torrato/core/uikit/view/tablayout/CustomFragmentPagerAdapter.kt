package com.torrato.core.uikit.view.tablayout

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class CustomFragmentPagerAdapter(
    private val context: Context?,
    fm: FragmentManager,
    private val pages: FragmentPagerItems
) : FragmentPagerItemAdapter(fm, pages) {

    override fun getItemPosition(`object`: Any): Int {
        // Objects that are not views, such as page fragments, keep the default position.
        // The tag of a page view must be an Int; a missing tag throws
        // NullPointerException and a non-Int tag throws ClassCastException.
        val view = `object` as? View ?: return super.getItemPosition(`object`)
        return (view.tag ?: throw NullPointerException("")) as Int
    }

    var initFragmentListener: FragmentInitListener? = null

    override fun getItem(position: Int): Fragment {
        // Each call builds a new fragment instance and reports it to the listener before the pager
        // adds it.
        val fragment = getPagerItem(position).instantiate(pages.context, position)
        initFragmentListener?.onFragmentInit(fragment, position)
        return fragment
    }

    interface FragmentInitListener {
        fun onFragmentInit(fragment: Fragment, position: Int)
    }
}
