/*
 * Binds emoji strings into cells for a HorizontalEmojiNormalView.EmojiClickListener. Text cells
 * forward taps to clickEmoji, and the final position is always a delete button calling
 * clickDelete. Every other item for which StringUtils.isNullLiteral returns true has its container
 * collapsed.
 */
package com.torrato.core.uikit.emoji.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.uikit.databinding.UikitEmojiItemEmojiBinding
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.core.uikit.emoji.view.HorizontalEmojiNormalView
import text.utils.StringUtils

class HorizontalEmojiListAdapter(
    var context: Context?,
    var list: ArrayList<String>,listener: HorizontalEmojiNormalView.EmojiClickListener?
) : RecyclerView.Adapter<HorizontalEmojiListAdapter.ViewHodler>() {

    /**
     * Lazy, so context only has to be non-null when the first holder is inflated, or the !!
     * throws.
     */
    val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context!!) }

    // The constructor argument is kept; clicks are forwarded to it.
    val listener: HorizontalEmojiNormalView.EmojiClickListener? = listener

    class ViewHodler(val binding: UikitEmojiItemEmojiBinding) :
        RecyclerView.ViewHolder(binding.containerLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val binding = UikitEmojiItemEmojiBinding.inflate(layoutInflater, parent, false)
        return ViewHodler(binding)
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Defaults are reset on every bind, since a recycled holder may still carry the delete
        // cell's visibility.
        holder.binding.contentText.visibility = View.VISIBLE
        holder.binding.deleteImage.visibility = View.GONE
        holder.binding.contentText.text = list[holder.adapterPosition]
        holder.binding.contentText.setOnClickListener(object : NoDoubleClickListener(300) {
            override fun onNoDoubleClick(v: View?) {
                // The item is looked up by the holder's adapter position at click time rather than
                // by the position passed to this bind.
                listener?.clickEmoji(list[holder.adapterPosition])
            }
        })

        // Example: for a 10-item list, position 9 hides its text and shows deleteImage, while
        // positions 0 to 8 take the else branch.
        if (position == list.size - 1) {
            //最后一项
            holder.binding.containerLayout.visibility = View.VISIBLE
            holder.binding.contentText.visibility = View.GONE
            holder.binding.deleteImage.visibility = View.VISIBLE
            holder.binding.deleteImage.setOnClickListener { listener?.clickDelete() }
        } else {
            // Set in both branches, so a container hidden on an earlier bind becomes visible
            // again.
            holder.binding.containerLayout.visibility =
                if (StringUtils.isNullLiteral(list[position])) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
