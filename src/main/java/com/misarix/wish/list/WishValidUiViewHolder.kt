/*
 * Binds valid wishes. It runs the shared binding, then sets dark brown text, the floating status
 * icon, background and localized label, and the like icon.
 */
package com.misarix.wish.list

import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.moment.wish.R
import com.misarix.moment.wish.databinding.WishItemListBinding
import com.torrato.language_api.R as LanguageR
import hint.BaseBean2
import app.image.GlideImageLoader
import locale.LocaleUtils

class WishValidUiViewHolder(
    binding: WishItemListBinding,
    itemClickListener: ItemClickListener<BaseBean2>,
) : WishUiViewHolder(binding, itemClickListener) {

    /**
     * super.bind must run first so that the shared visibility and text are in place before these
     * colors and images are applied.
     */
    override fun bind(data: WishListItem) {
        super.bind(data)

        binding.tvTime.setTextColor(darkBrownTextColor)
        binding.tvStatus.setTextColor(darkBrownTextColor)
        binding.tvContent.setTextColor(darkBrownTextColor)
        binding.tvLike.setTextColor(darkBrownTextColor)

        GlideImageLoader.loadResource(
            binding.ivStatus,
            R.drawable.wish_ic_floating,
        )
        GlideImageLoader.setBackground(
            binding.tvStatus,
            R.drawable.wish_bg_floating,
        )
        binding.tvStatus.text = LocaleUtils.getString(LanguageR.string.floating)

        GlideImageLoader.loadResource(
            binding.ivLike,
            R.drawable.wish_ic_like,
        )

        // A newlyLikeCount of 2 gives "(+2)". Zero or a negative count clears the text, so the
        // label stays visible when total likes are above zero but shows nothing.
        binding.tvNewLike.text = if (data.newlyLikeCount > 0) {
            "(+${data.newlyLikeCount})"
        } else {
            null
        }
    }
}
