/*
 * Shows a four-column grid of GIF emoji thumbnails. A tap passes the tapped item's origin gif to
 * the action listener. A long press opens a preview popup over the pressed cell, and dragging
 * while that popup is showing moves the preview to the cell under the finger. The view and its
 * adapter share one list object: setList changes its contents in place and then notifies the
 * adapter. mLastPosition filters move events so that the popup is rebuilt only when the finger
 * reaches a different cell.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader as ImageLoader
import app.runtime.logger
import com.torrato.core.uikit.databinding.UikitEmojiGifEmojiBinding
import com.torrato.core.uikit.databinding.UikitEmojiItemGifBinding
import com.torrato.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.torrato.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.torrato.core.uikit.emoji.bean.EmojiGif

class UiKitEmojiGifView : RelativeLayout {

    /**
     * The grid's layout manager, which is also handed to every popup built in showPopup.
     */
    private var manager: EmojiGridLayoutManager? = null

    private var popupView: UiKitEmojiPopupView? = null


    /**
     * This list is shared by reference with the adapter, so setList must change it in place rather
     * than assign a new list.
     */
    private var list = ArrayList<EmojiGif>()

    private lateinit var binding: UikitEmojiGifEmojiBinding

    private val TAG: String = UiKitEmojiGifView::class.java.simpleName

    private lateinit var adapter: GifEmojiAdapter


    /**
     * The last position seen in onItemMove; it starts at -1, so the first move event always counts
     * as a change.
     */
    private var mLastPosition = -1

    constructor(context: Context, listener: UiKitEmojiNormalView.EmojiActionListener?) : super(context) {
        init(listener)
    }

    private fun init(listener: UiKitEmojiNormalView.EmojiActionListener?) {
        binding = UikitEmojiGifEmojiBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = GifEmojiAdapter(context, list, listener)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)

        manager = EmojiGridLayoutManager(context, 4)

        binding.recyclerView.layoutManager = manager

        binding.recyclerView.addOnItemTouchListener(object : OnEmojiItemClickListener(binding.recyclerView) {
            override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                // adapterPosition is -1 while a layout is pending, and a null holder falls back to
                // 0.
                val position = holder?.adapterPosition ?: 0
                logger.i(TAG, "recyclerView onLongClick position = $position")
                if (listener != null && list.size > 0 && position >= 0) {
                    val gif = list[position]
                    listener?.clickEmojiGif(gif.origin?.gif)
                }
            }

            override fun onItemLongClick(holder: RecyclerView.ViewHolder?) {
                val position = holder?.adapterPosition ?: 0
                logger.i(TAG, "recyclerView onLongClick position = $position")
                val rect = Rect()
                holder?.itemView?.getGlobalVisibleRect(rect)
                // As with a tap, a negative position from a pending layout is dropped.
                if (position < 0 || position >= list.size) return
                showPopup(rect, list[position])
            }

            override fun onItemMove(holder: RecyclerView.ViewHolder?) {
                val position = holder?.adapterPosition ?: 0
                logger.i(TAG, "recyclerView onMove position = $position")
                // Moving within one cell fires repeated events for the same position, say 3, 3, 3;
                // only the first one passes and can rebuild the popup.
                if (position != mLastPosition) {
                    mLastPosition = position
                    // The preview follows the finger only while a popup opened by a long press is
                    // still showing.
                    if (popupView != null && popupView!!.isShowing && position >= 0 && position < list.size) {
                        val rect = Rect()
                        holder?.itemView?.getGlobalVisibleRect(rect)
                        showPopup(rect, list[position])
                    }
                }
            }

        })
    }


    /**
     * Any earlier popup is dismissed before a new one is built, so at most one is held. The new
     * popup is anchored at the cell's horizontal centre and top edge, using the global rect passed
     * in. Disallowing interception afterwards keeps the parent views from taking the gesture, so
     * later move events still reach the item touch listener.
     */
    private fun showPopup(rect: Rect, gif: EmojiGif) {
        if (popupView != null) {
            popupView?.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context)
        popupView!!.setRecycleManager(manager)
        popupView!!.setEmojiGif(gif)
        popupView?.showAtLocation(rootView, rect.centerX(), rect.top)
        binding.recyclerView.requestDisallowInterceptTouchEvent(true)
    }

    fun setList(list: ArrayList<EmojiGif>?) {
        // A null or empty list leaves the current contents and grid unchanged.
        if (list.isNullOrEmpty()) return
        this.list.clear()
        this.list.addAll(list)
        adapter.notifyDataSetChanged()
    }


    class GifEmojiAdapter(
        var context: Context?,
        var list: ArrayList<EmojiGif>,
        var listener: UiKitEmojiNormalView.EmojiActionListener?
    ) : RecyclerView.Adapter<GifEmojiAdapter.MyViewHodler>() {


        override fun onBindViewHolder(holder: MyViewHodler, position: Int) {
            val gif = list[position]
            // boundGif records which item this holder currently shows. The load callback compares
            // it by identity, so a recycled holder ignores a late bitmap. For example, a holder is
            // bound to A and then rebound to B before A's thumbnail arrives; A's callback finds B
            // and drops the bitmap.
            holder.boundGif = gif
            // The grid cell loads the still-frame thumbnail, not the animated one.
            ImageLoader.customLoad2(context, gif.thumb?.gif_still, 0, 0, false, resize = false) {
                if (holder.boundGif === gif) {
                    applyBitmap(holder, it)
                }
            }
        }

        private fun applyBitmap(holder: MyViewHodler, bitmap: Bitmap?) {
            holder.binding.gifImage.setImageBitmap(bitmap)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MyViewHodler {
            val binding = UikitEmojiItemGifBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return MyViewHodler(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class MyViewHodler(val binding: UikitEmojiItemGifBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * This is set on every bind and read only by the image-load callback.
             */
            var boundGif: EmojiGif? = null
        }
    }
}
