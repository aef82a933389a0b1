/*
 * Holds a fixed set of grid-list pages built once at construction and serves them to ViewPager2 by
 * position. A video-only manager gives a single page built with 2. Otherwise page 0 uses
 * folderIndex, and pages built with 1 and 2 are added only when the manager reports more than one
 * type.
 */
package com.torrato.photo.album.adapter

import app.core.album.photo.manager.PhotoAlbumManager
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torrato.photo.album.PhotoAlbumGridListFragment

class PaViewPagerAdapter(fragmentActivity: FragmentActivity, folderIndex: Int)
    : FragmentStateAdapter(fragmentActivity) {

    val fragments = SparseArray<PhotoAlbumGridListFragment>()

    init {
        val manager = PhotoAlbumManager.getInstance()
        if(manager.isVideoOnly()){
            fragments.put(0, PhotoAlbumGridListFragment.newInstance(2))
        } else {
            fragments.put(0, PhotoAlbumGridListFragment.newInstance(folderIndex))
            if(!manager.hasSingleType()) {
                fragments.put(1, PhotoAlbumGridListFragment.newInstance(1))
                fragments.put(2, PhotoAlbumGridListFragment.newInstance(2))
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the prebuilt instance rather than a new fragment.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

}
