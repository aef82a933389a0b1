/*
 * Stand-in for SmartTabLayout's v4 pager items (not served): a list of titled fragment classes with
 * their arguments, and the FragmentPagerAdapter that makes a fragment for each.
 */
package com.ogaclejapan.smarttablayout.utils.v4

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentPagerItem(val title: CharSequence, private val className: String, private val args: Bundle?) {
    /**
     * position is ignored and not stored in the arguments, unlike SmartTabLayout's
     * FragmentPagerItem, which records it there for getPosition.
     */
    fun instantiate(context: Context?, position: Int): Fragment =
        Fragment.instantiate(context!!, className, args)
}

class FragmentPagerItems(val context: Context?) : ArrayList<FragmentPagerItem>() {

    class Creator(private val items: FragmentPagerItems) {
        fun add(title: CharSequence, clazz: Class<out Fragment>, args: Bundle?): Creator {
            items.add(FragmentPagerItem(title, clazz.name, args))
            return this
        }

        fun create(): FragmentPagerItems = items
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): Creator = Creator(FragmentPagerItems(context))
    }
}

open class FragmentPagerItemAdapter(fm: FragmentManager, private val pages: FragmentPagerItems) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = getPagerItem(position).instantiate(pages.context, position)

    override fun getPageTitle(position: Int): CharSequence = getPagerItem(position).title

    fun getPagerItem(position: Int): FragmentPagerItem = pages[position]
}
