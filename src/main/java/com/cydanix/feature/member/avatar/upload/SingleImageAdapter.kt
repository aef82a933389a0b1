/*
 * Shows a grid of image rows built from pairs of a view type and an image string. A row whose type
 * is 1 is a fixed "pick photo" tile that only calls the selector listener. Every other row loads
 * its image through Glide and stores the string as the view tag. Tapping such a row calls
 * selectPosition, which saves the index, rebinds every row and passes the chosen string to the
 * image listener. The selected row shows an overlay at full opacity, and the other rows dim while
 * any selection exists.
 */
package com.cydanix.feature.member.avatar.upload

import app.base.common.util.feedback.ToastUtils
import app.image.GlideImageLoader
import locale.LocaleUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.feature.member.avatar.R
import com.cydanix.feature.member.avatar.databinding.MemberItemSysAvatarBinding

import java.util.concurrent.atomic.AtomicInteger

/**
 * 单选图片适配器
 */
class SingleImageAdapter(val data: List<Pair<Int, String>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the string at the newly selected position, or an empty string if that position is
     * outside data.
     */
    private var imageSelectedListener: ((imageRes: String) -> Unit)? = null
    private var selectorClickListener: (() -> Unit)? = null
    /**
     * -1 means no selection; onBindViewHolder compares this value to each position to choose the
     * overlay and alpha.
     */
    var selectedPosition: AtomicInteger = AtomicInteger(-1)

    companion object {

        // getItemViewType returns the pair's first value directly, so any value other than
        // TYPE_SELECTOR gets an AvatarHolder.
        private val TYPE_AVATAR = 0
        private val TYPE_SELECTOR = 1

        fun getTypeAvatar() = TYPE_AVATAR

        /**
         * 点击图片处理
         */
        private fun onItemClick(adapter: SingleImageAdapter, position: Int, v: View) {
            // onBindViewHolder sets the tag to the row's image string; a blank or non-String tag
            // shows an error toast and selects nothing.
            val res = v.tag
            if (res is String && !res.isBlank()) {
                adapter.selectPosition(position)
            } else {
                ToastUtils.showText(LocaleUtils.getString(R.string.member_picture_res_error))
            }
        }
    }

    /**
     * 选中对应位置
     */
    fun selectPosition(position: Int) {
        // Tapping the already selected row does nothing, so the listener fires only once for each
        // choice.
        if (selectedPosition.get() != position) {
            selectedPosition.set(position)
            // A full rebind is needed because the previously selected row must lose its overlay
            // and every row's alpha may change.
            notifyDataSetChanged()
            imageSelectedListener?.invoke(data.getOrNull(position)?.second ?: "")
        }
    }

    /**
     * 取消选中
     */
    fun clearSelection() {
        // This swaps in a new AtomicInteger instead of setting the value, and it does not call the
        // image listener.
        selectedPosition = AtomicInteger(-1)
        notifyDataSetChanged()
    }

    fun setOnSelectorClickListener(listener: () -> Unit) {
        selectorClickListener = listener
    }

    fun setOnImageSelectedListener(listener: (imageRes: String) -> Unit) {
        imageSelectedListener = listener
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        return data[position].first
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = data[position].second
        if (holder is AvatarHolder) {
            holder.binding.avatarIv.tag =image
            GlideImageLoader.loadUrlWithOptions(
                holder.binding.avatarIv,
                image,
                R.drawable.mine_shape_img_holder,
                true
            )

            // Example: with selectedPosition 2, row 2 shows the overlay at alpha 1 and other rows
            // use 0.75; with -1, all rows use alpha 1 and show no overlay.
            if (selectedPosition.get() == position) {
                holder.binding.avatarSelectView.visibility = View.VISIBLE
                holder.binding.avatarIv.alpha = 1f
            } else {
                holder.binding.avatarSelectView.visibility = View.GONE
                if (selectedPosition.get() < 0) {
                    holder.binding.avatarIv.alpha = 1f
                } else {
                    holder.binding.avatarIv.alpha = 0.75f
                }
            }
            holder.binding.avatarIv.setOnClickListener {
                // Uses the position captured when the row was bound.
                onItemClick(this@SingleImageAdapter, position, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both holder kinds inflate the same layout; the selector holder changes it to serve as
        // the pick-photo tile.
        val binding = MemberItemSysAvatarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return if (viewType == TYPE_SELECTOR) {
            SelectorHolder(binding)
        } else {
            AvatarHolder(binding)
        }
    }

    class AvatarHolder(val binding: MemberItemSysAvatarBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SelectorHolder(val binding: MemberItemSysAvatarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is set only once, because onBindViewHolder changes only AvatarHolder rows.
         */
        init {
            binding.avatarSelectView.visibility = View.GONE
            binding.avatarIv.setImageResource(R.drawable.avatar_ic_select_photo)
            binding.avatarIv.setOnClickListener { onSelectorClick(this@SingleImageAdapter, it) }
        }

        private fun onSelectorClick(adapter: SingleImageAdapter, view: View) {
            adapter.selectorClickListener?.invoke()
        }
    }
}
