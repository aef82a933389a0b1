/*
 * A RelativeLayout that fills one RecyclerView in one of two modes, picked once at construction: a
 * seven-column grid of emoji strings, or a four-column grid of GIF URLs. init creates the list and
 * adapter only for the chosen mode, so each instance responds to only one of setList or
 * setGifList. Both setters copy the new items into the list the adapter already holds and then
 * redraw the whole grid, so the adapter is never replaced.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.torrato.core.uikit.databinding.UikitEmojiItemGifBinding
import com.torrato.core.uikit.databinding.UikitEmojiListBinding
import com.torrato.core.uikit.emoji.adapter.HorizontalEmojiListAdapter

class HorizontalEmojiLayout : RelativeLayout {
    private var binding: UikitEmojiListBinding? = null
    /**
     * Created only in NORMAL mode and shared by reference with the adapter; it stays null in GIF
     * mode.
     */
    private var list: java.util.ArrayList<String>? = null
    /**
     * Created only in GIF mode and shared by reference with gifAdapter.
     */
    private var gifList: java.util.ArrayList<String>? = null
    private var adapter: HorizontalEmojiListAdapter? = null
    private var gifAdapter: GifEmojiAdapter? = null

    constructor(
        context: Context,
        type: EmojiType,
        listener: HorizontalEmojiNormalView.EmojiClickListener?
    ) : super(context) {
        init(type, listener)
    }

    /**
     * Layouts inflated from XML always get NORMAL mode and no click listener.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(EmojiType.NORMAL, null)
    }

    /**
     * In GIF mode list is null, so this call changes nothing.
     */
    fun setList(list: java.util.ArrayList<String>) {
        // Clearing first makes the call replace the contents rather than append; the caller's list
        // is copied element by element, not kept.
        this@HorizontalEmojiLayout.list?.clear()
        this@HorizontalEmojiLayout.list?.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    fun setGifList(list: java.util.ArrayList<String>) {
        this@HorizontalEmojiLayout.gifList?.clear()
        this@HorizontalEmojiLayout.gifList?.addAll(list)
        gifAdapter?.notifyDataSetChanged()
    }

    private fun init(
        type: EmojiType,
        listener: HorizontalEmojiNormalView.EmojiClickListener?
    ) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = UikitEmojiListBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        when (type) {
            EmojiType.NORMAL -> {
                list = java.util.ArrayList()
                // The adapter receives this same list instance, which is why setList mutates it in
                // place and never reassigns it.
                adapter = HorizontalEmojiListAdapter(context, list!!, listener)
                binding?.recyclerView?.adapter = adapter
                // Seven cells per row; the pager in HorizontalEmojiNormalView sizes its pages in
                // multiples of seven to match.
                binding?.recyclerView?.layoutManager = GridLayoutManager(context, 7)
            }

            EmojiType.GIF -> {
                gifList = java.util.ArrayList()
                gifAdapter =
                    HorizontalEmojiLayout.GifEmojiAdapter(context, gifList!!, listener)
                binding?.recyclerView?.adapter = gifAdapter
                binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
            }

            else -> {}
        }
    }

    class GifEmojiAdapter(
        private val context: Context,
        private val urls: java.util.ArrayList<String>,
        listener: HorizontalEmojiNormalView.EmojiClickListener?,
    ) : RecyclerView.Adapter<GifEmojiAdapter.MyViewHolder>() {

        private fun onItemClick(url: String, view: View) {

        }

        /**
         * The click listener is set again on each bind, so a recycled view always reports the URL
         * it currently shows.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val url = urls[position]
            GlideImageLoader.load(holder.binding.gifImage, url)
            holder.binding.gifImage.setOnClickListener {
                onItemClick(url, it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding =
                UikitEmojiItemGifBinding.inflate(LayoutInflater.from(context), parent, false)
            return MyViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return urls.size
        }

        inner class MyViewHolder(val binding: UikitEmojiItemGifBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    enum class EmojiType {
        GIF,
        NORMAL
    }

}
