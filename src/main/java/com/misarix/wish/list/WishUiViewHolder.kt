/*
 * Binds one wish list item to a shared row layout: time, optional text, optional preview image,
 * like counters and a "more" button. Subclasses call this bind first and then add their own colors
 * and status visuals. The companion works out the corner radius and two brown text colors once,
 * from app resources, and every holder shares them. A tap on the more button goes to
 * itemClickListener with the item and its adapter position.
 */
package com.misarix.wish.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppContext
import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.moment.wish.databinding.WishItemListBinding
import com.torrato.base.common.utils.toPx
import com.torrato.base.media.imageloader.ImageScaleType
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import hint.BaseBean2
import app.image.GlideImageLoader

abstract class WishUiViewHolder(
    val binding: WishItemListBinding,
    val itemClickListener: ItemClickListener<BaseBean2>,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Corner radius for the preview image: 4 passed through toPx once, when the class loads.
         */
        private val cornerRadius = 4.toPx()
        /**
         * Read from the application context when the companion first loads, then reused by
         * subclasses when they set text colors.
         */
        val darkBrownTextColor: Int = AppContext.getAppContext().resources.getColor(R.color.uikit_textDarkBrown)
        val lightBrownTextColor: Int = AppContext.getAppContext().resources.getColor(R.color.uikit_textLightBrown)
    }

    /**
     * Each view is reset on every call, with visibility set in both branches, because recycled
     * holders would otherwise keep the previous item's state.
     */
    open fun bind(data: WishListItem) {
        binding.tvTime.text = data.time

        GlideImageLoader.setBackground(
            binding.ivMore,
            R.drawable.meow_ic_more_3,
        )

        // A new listener is made on each bind so it holds the current data; NoDoubleClickListener
        // filters out repeated taps.
        binding.ivMore.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // A click with no view is ignored.
                    v ?: return
                    // adapterPosition is read when the click happens, not when the row is bound,
                    // so it reflects moves made since binding.
                    itemClickListener.onItemChildClick(adapterPosition, data, v)
                }
            },
        )

        GlideImageLoader.setBackground(
            binding.root,
            R.drawable.bg_cfff_r16,
        )

        // Null and empty content both hide the text view.
        if (data.content.isNullOrEmpty()) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = data.content
        }

        if (data.imageUrl.isNullOrEmpty()) {
            binding.ivPreview.visibility = View.GONE
        } else {
            binding.ivPreview.visibility = View.VISIBLE
            GlideImageLoader.loadUrlWithOptions(
                binding.ivPreview,
                data.imageUrl,
                scaleType = ImageScaleType.CENTER_CROP,
                cornerRadius = cornerRadius,
            )
        }

        // A total of 0 hides all three like views. A count such as 3 shows "3" and the new-like
        // label, whose text the subclass sets.
        if (data.totalLikeCount == 0) {
            binding.ivLike.visibility = View.GONE
            binding.tvLike.visibility = View.GONE
            binding.tvNewLike.visibility = View.GONE
        } else {
            binding.ivLike.visibility = View.VISIBLE
            binding.tvLike.visibility = View.VISIBLE
            binding.tvLike.text = data.totalLikeCount.toString()
            binding.tvNewLike.visibility = View.VISIBLE
        }
    }
}
