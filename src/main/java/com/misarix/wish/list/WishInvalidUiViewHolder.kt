/*
 * Renders a wish row in its expired state. It keeps the parent holder's binding of the item, then
 * recolours the text and swaps in the expired icons, background and label.
 */
package com.misarix.wish.list

import app.image.GlideImageLoader
import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.moment.wish.R
import com.misarix.moment.wish.databinding.WishItemListBinding
import com.torrato.language_api.R as LanguageR
import hint.BaseBean2
import locale.LocaleUtils

class WishInvalidUiViewHolder(binding: WishItemListBinding, itemClickListener: ItemClickListener<BaseBean2>) :
    WishUiViewHolder(binding, itemClickListener) {
    override fun bind(data: WishListItem) {
        super.bind(data)
        // Runs after super.bind, so these expired colours and images replace whatever the parent
        // set on the same views.
        binding.tvTime.setTextColor(lightBrownTextColor)
        binding.tvStatus.setTextColor(lightBrownTextColor)
        binding.tvContent.setTextColor(lightBrownTextColor)
        binding.tvLike.setTextColor(lightBrownTextColor)
        GlideImageLoader.apply {
            loadResource(binding.ivStatus, R.drawable.wish_ic_expired)
            setBackground(binding.tvStatus, R.drawable.wish_bg_expired)
        }
        // The status label is always the localized expired string, whatever status the item itself
        // carries.
        binding.tvStatus.text = LocaleUtils.getString(LanguageR.string.expired)
        GlideImageLoader.apply { loadResource(binding.ivLike, R.drawable.wish_ic_like_expired) }
    }
}
