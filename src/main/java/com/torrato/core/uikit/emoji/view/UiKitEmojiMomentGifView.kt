/*
 * A 4-column grid of GIF emoji for one tag that reports a tap as the item's origin GIF and
 * previews an item in a popup on long press. One item-touch listener on the RecyclerView handles
 * click, long click and move. A long click opens a UiKitEmojiPopupView over the pressed item.
 * While that popup is showing, dragging onto another item replaces it with that item's preview.
 * popupView and mLastPosition are shared by these callbacks, and showPopup dismisses any earlier
 * popup before opening a new one. setList refills the list shared with the adapter, which loads
 * still thumbnails.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.uikit.databinding.UikitEmojiGifEmojiBinding
import com.torrato.core.uikit.databinding.UikitEmojiItemGifBinding
import com.torrato.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.torrato.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.torrato.core.uikit.emoji.bean.EmojiGif
import com.torrato.core.uikit.emoji.view.UiKitEmojiNormalView.EmojiActionListener
import app.image.GlideImageLoader
import app.runtime.logger

class UiKitEmojiMomentGifView : RelativeLayout {
    private val TAG = UiKitEmojiMomentGifView::class.java.simpleName
    /**
     * Starts at -1 so the first move event always counts. onItemMove then skips repeated events
     * over the same item.
     */
    private var mLastPosition: Int = -1
    private var popupView: UiKitEmojiPopupView? = null

    /**
     * This same instance is handed to the adapter, so setList mutates it in place rather than
     * replacing it.
     */
    val list = ArrayList<EmojiGif>()
    private lateinit var binding: UikitEmojiGifEmojiBinding
    private var adapter: GifEmojiAdapter? = null
    val tagId: String?
    val tagName: String?

    constructor(
        context: Context,
        tagId: String?,
        tagName: String?,
        listener: EmojiActionListener?
    ) : super(context) {
        this.tagId = tagId
        this.tagName = tagName
        init(listener)
    }

    private var manager: EmojiGridLayoutManager? = null
    private fun init(listener: EmojiActionListener?) {
        binding = UikitEmojiGifEmojiBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = GifEmojiAdapter(context, list, listener)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        manager = EmojiGridLayoutManager(context, 4)
        // The layout manager in effect is this 4-column EmojiGridLayoutManager, which showPopup
        // also hands to each popup as recycleManager.
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.addOnItemTouchListener(
            object : OnEmojiItemClickListener(binding.recyclerView) {
                override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                    // A null holder falls back to 0. An unbound holder yields
                    // RecyclerView.NO_POSITION (-1), which the check below rejects.
                    val position = holder?.adapterPosition ?: 0
                    logger.i(TAG, "recyclerView onLongClick position = $position")
                    listener?.let {
                        if (list.size > 0 && position >= 0) {
                            val emojiGif = list[position]
                            // The listener gets the origin GIF, not the still thumbnail the grid
                            // shows; this is null if origin is missing.
                            listener?.clickEmojiGif(emojiGif.origin?.gif)
                        }
                    }
                }

                override fun onItemLongClick(holder: RecyclerView.ViewHolder?) {
                    val position = holder?.adapterPosition ?: 0
                    logger.i(TAG, "recyclerView onLongClick position = $position")
                    // Captures the item's on-screen bounds so the popup can sit at its top centre.
                    val outRect = Rect()
                    holder?.itemView?.getGlobalVisibleRect(outRect)
                    // Like the click path, a position outside the list is ignored.
                    if (position < 0 || position >= list.size) return
                    val gif = list[position]
                    showPopup(outRect, gif)
                }

                // While the preview is open, moving onto another item shows that item instead
                override fun onItemMove(holder: RecyclerView.ViewHolder?) {
                    val position = holder?.adapterPosition ?: 0
                    logger.i(TAG, "recyclerView onMove position = $position")

                    // For move events at positions 3, 3, 5, the first 3 is recorded, the second is
                    // ignored and 5 is handled.
                    if (position != mLastPosition) {
                        mLastPosition = position
                    } else {
                        return
                    }
                    // A move only refreshes a popup that is already showing; it never opens one.
                    if (popupView != null && popupView!!.isShowing && position >= 0 && position < list.size) {
                        val outRect = Rect()
                        holder?.itemView?.getGlobalVisibleRect(outRect)
                        val gif = list[position]
                        showPopup(outRect, gif)
                    }
                }
            })

    }

    private fun showPopup(outRect: Rect, gif: EmojiGif) {
        // Dismissing the previous popup first keeps at most one preview on screen.
        if (popupView != null) {
            popupView?.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context)
        popupView!!.recycleManager = manager
        popupView?.setEmojiGif(gif)
        popupView?.showAtLocation(rootView, outRect.centerX(), outRect.top)
        // Stops the RecyclerView's ancestors from intercepting the rest of this gesture, so move
        // events keep reaching the item touch listener.
        binding.recyclerView.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Null or empty input leaves the current contents unchanged rather than clearing them.
     */
    fun setList(list: ArrayList<EmojiGif>?) {
        if (list == null || list.isEmpty()) return

        this.list.clear()
        this.list.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    class GifEmojiAdapter(
        var context: Context?,
        var list: ArrayList<EmojiGif>,
        var listener: EmojiActionListener?
    ) :
        RecyclerView.Adapter<GifEmojiAdapter.MyViewHodler>() {
        inner class MyViewHodler(val binding: UikitEmojiItemGifBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Records which item this holder was last bound to, for the load callback below.
             */
            var boundGif: EmojiGif? = null
        }

        override fun onBindViewHolder(holder: MyViewHodler, position: Int) {
            val emoji = list.get(position)
            holder.boundGif = emoji
            // Loads the still frame of the thumbnail, not the animation.
            GlideImageLoader.customLoad2(
                context,
                emoji.thumb?.gif_still,
                0,
                0,
                false,
                resize = false
            ) {
                // The load can finish after the holder has been rebound while scrolling. If it was
                // bound to A and then B, A's late bitmap fails this identity check and is dropped.
                if (holder.boundGif === emoji) {
                    holder.binding.gifImage.setImageBitmap(it)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MyViewHodler {
            val gifItemView = UikitEmojiItemGifBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return MyViewHodler(gifItemView)
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }
}
