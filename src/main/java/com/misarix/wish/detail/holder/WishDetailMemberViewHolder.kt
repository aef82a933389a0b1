/*
 * Binds a WishMemberDetail row: nickname, circular avatar, a background chosen by enabled state, a
 * mine badge when selected, the bean's name as the time text, and a fixed like icon. The adapter
 * passes any UiBean, so the cast throws ClassCastException if another bean arrives under view type
 * 12.
 */
package com.misarix.wish.detail.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import app.wish.WishMemberDetail
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.UiBindable
import com.misarix.moment.wish.databinding.WishItemDetailMemberBinding
import com.torrato.core.uikit.R
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import hint.BaseBean2 as UiBean

class WishDetailMemberViewHolder(private val binding: WishItemDetailMemberBinding) :
    RecyclerView.ViewHolder(binding.root), UiBindable {
    override fun <T : UiBean> bindData(uiBean: T, itemClickListener: ItemClickListener<T>?) {
        val bean = uiBean as WishMemberDetail

        //name
        binding.tvNickname.text = bean.memberBean?.nickname

        //avatar
        GlideImageLoader.loadUrlWithOptions(
            binding.ivAvatar,
            bean.memberBean?.avatar_url,
            circle = true
        )

        //background
        if (bean.isEnabled) {
            // Both branches set a background because recycled views keep the previous one.
            GlideImageLoader.setBackground(binding.root, R.drawable.meow_cb3ffffff_r16)
        } else {
            GlideImageLoader.setBackground(binding.root, R.drawable.meow_c33ffffff_r16)
        }

        //mine
        if (bean.isSelected) {
            binding.tvMine.visibility = View.VISIBLE
            GlideImageLoader.setBackground(binding.tvMine, R.drawable.meow_bg_btn_common_5)
        } else {
            // GONE rather than INVISIBLE, so the badge takes no space; this branch is needed
            // because a recycled row may have shown it.
            binding.tvMine.visibility = View.GONE
        }

        //time
        binding.tvTime.text = bean.name

        //like
        GlideImageLoader.loadResource(binding.ivLike, com.misarix.moment.wish.R.drawable.wish_ic_like)


        // The adapter sets its own itemView listener right after bindData, replacing this one on
        // the same root view.
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.onItemClick(adapterPosition, uiBean)
            }
        })
    }
}
