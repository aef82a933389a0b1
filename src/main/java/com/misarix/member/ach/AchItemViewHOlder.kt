/*
 * Binds one achievement to a list item: its logo, an optional count badge, its title, and a click
 * that reports the item's position and bean to the listener.
 */
package com.misarix.member.ach

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.image.GlideImageLoader
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.UiBindable
import com.misarix.msg.arch.databinding.MemberItemAchBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import achievement.AchievementBean2
import hint.BaseBean2

class AchItemViewHOlder(val binding: MemberItemAchBinding) : RecyclerView.ViewHolder(binding.root),
    UiBindable {

    override fun <T : BaseBean2> bindData(uiBean: T, itemClickListener: ItemClickListener<T>?) {
        // Beans of any other type leave the views as they were.
        if (uiBean !is AchievementBean2) {
            return
        }
        GlideImageLoader.setBackground(binding.achLogo, R.drawable.bg_cfff_r16)
        // A count of zero or less shows the undone icon, and achCount is then hidden.
        if (uiBean.achvCount > 0) {
            GlideImageLoader.loadUrlWithOptions(binding.achLogo, uiBean.icon)
            // Only counts above one show the badge, so a count of 3 shows progressText while a
            // count of 1 hides it; every branch sets visibility, so a recycled row never keeps a
            // stale badge.
            if (uiBean.achvCount > 1) {
                binding.achCount.visibility = View.VISIBLE
                binding.achCount.text = uiBean.progressText
                GlideImageLoader
                    .setBackgroundRes(binding.achCount, com.misarix.msg.arch.R.drawable.member_bg_count)
            } else {
                binding.achCount.visibility = View.GONE
            }
        } else {
            GlideImageLoader.loadUrlWithOptions(binding.achLogo, uiBean.undoneIcon)
            binding.achCount.visibility = View.GONE
        }

        binding.achName.text = uiBean.title
        // Each bind replaces the previous listener; adapterPosition is read at click time and is
        // -1 once the holder no longer maps to an adapter position.
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.onItemClick(adapterPosition, uiBean)
            }
        })
    }

}
