/*
 * Binds a flat list of emoji strings into grid cells and reports taps through the action listener.
 * The last position is always rendered as a delete button that calls clickDelete, whatever string
 * it holds. Every other cell shows its text, and an empty string collapses that cell to GONE.
 * Emoji taps go through a NoDoubleClickListener built with 300.
 */
package com.torrato.core.uikit.emoji.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.uikit.databinding.UikitEmojiItemEmojiBinding
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.core.uikit.emoji.view.UiKitEmojiNormalView

class EmojiListAdapter(
    var context: Context?,
    var list: ArrayList<String>,
    var listener: UiKitEmojiNormalView.EmojiActionListener?
) :
    RecyclerView.Adapter<EmojiListAdapter.EmojiViewHolder>() {

    /**
     * Created on first use by onCreateViewHolder, so context must be non-null by then or the !!
     * throws.
     */
    val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context!!) }

    class EmojiViewHolder(
        val binding: UikitEmojiItemEmojiBinding
    ) : RecyclerView.ViewHolder(binding.containerLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val binding = UikitEmojiItemEmojiBinding.inflate(layoutInflater, parent, false)
        return EmojiViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        // Both views are reset first because holders are recycled, and a holder last used as the
        // delete cell would otherwise keep its text hidden.
        holder.binding.contentText.visibility = View.VISIBLE
        holder.binding.deleteImage.visibility = View.GONE
        holder.binding.contentText.text = list[position]
        holder.binding.contentText.setOnClickListener(object : NoDoubleClickListener(300) {
            override fun onNoDoubleClick(v: View?) {
                listener?.clickEmoji(list[position])
            }
        })

        // Example: with 21 entries, position 20 becomes the delete button; its text listener is
        // still attached but the text view is hidden.
        if (position == list.size - 1) {
            //最后一项
            holder.binding.containerLayout.visibility = View.VISIBLE
            holder.binding.contentText.visibility = View.GONE
            holder.binding.deleteImage.visibility = View.VISIBLE
            holder.binding.deleteImage.setOnClickListener { listener?.clickDelete() }
        } else {
            // Visibility is set in both branches, so a container left GONE by an earlier bind is
            // shown again for a non-empty item.
            holder.binding.containerLayout.visibility = if (TextUtils.isEmpty(list[position])) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
