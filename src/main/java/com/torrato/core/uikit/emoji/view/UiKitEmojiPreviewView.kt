/*
 * Shows a four-column grid of custom emoji for one group and turns touches on it into actions. The
 * group's emoji are loaded once, in the constructor, into `emojiList`. The adapter holds that same
 * list, so no change notification is needed. A tap sends the item's gif URL, or its png when the
 * gif is empty, to the `EmojiActionListener`. A long press opens a `UiKitEmojiPopupView` over the
 * item, and dragging moves that popup to whichever item the finger reaches.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.emoji.EmojiCustomFinder
import app.runtime.getLogger
import com.torrato.core.uikit.databinding.UikitEmojiItemGifBinding
import com.torrato.core.uikit.databinding.UikitEmojiListBinding
import com.torrato.core.uikit.emoji.UiKitEmojiManager
import com.torrato.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.torrato.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.torrato.core.uikit.emoji.bean.EmojiCustom
import com.torrato.core.uikit.emoji.utils.UikitExpressionLoader

class UiKitEmojiPreviewView : RelativeLayout {
    private val TAG = UiKitEmojiPreviewView::class.java.simpleName
    private lateinit var binding: UikitEmojiListBinding
    private var previewAdapter: EmojiPreviewAdapter? = null
    private var manager: EmojiGridLayoutManager? = null
    /**
     * This instance is handed to `EmojiPreviewAdapter`, so the grid and the touch handlers index
     * the same entries; it is filled only by `loadLocalEmotion`.
     */
    private val emojiList = ArrayList<EmojiCustom>()
    /**
     * Holds at most one open popup, because `showPopup` dismisses the previous one before creating
     * the next.
     */
    private var popupView: UiKitEmojiPopupView? = null
    private var listener: UiKitEmojiNormalView.EmojiActionListener? = null
    /**
     * Position seen by the last move event, written only in `onItemMove`; starting at -1 means a
     * first move onto item 0 is still handled.
     */
    private var mLastPosition = -1

    /**
     * Passes null attrs on to the constructor that uses defStyleAttr 0.
     */
    constructor(context: Context?, grpId: String?) : this(context, null, grpId)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        grpId: String? = ""
    ) : this(
        context,
        attrs,
        0,
        grpId
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        groupId: String? = ""
    ) : super(context, attrs, defStyleAttr) {
        // The list is filled before the adapter is built and attached, so the first layout already
        // sees every entry without a notify call.
        init(groupId)
        binding = UikitEmojiListBinding.inflate(LayoutInflater.from(this.context), this, true)
        previewAdapter = EmojiPreviewAdapter(this.context, emojiList)
        binding.recyclerView.adapter = previewAdapter
        // Four columns; the same manager is later given to each popup in `showPopup`.
        manager = EmojiGridLayoutManager(this.context, 4)
        binding.recyclerView.setLayoutManager(manager)
        binding.recyclerView.addOnItemTouchListener(object :
            OnEmojiItemClickListener(binding.recyclerView) {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {
                // A null holder falls back to position 0; `adapterPosition` can be -1 for a holder
                // with no position, which the check below rejects.
                val position: Int = viewHolder?.adapterPosition ?: 0
                getLogger().i(TAG, "recyclerView onLongClick position = $position")
                if (listener == null || emojiList.size <= 0 || position < 0) {
                    return
                }
                val emojiCustom = emojiList.get(position)
                // For example, gif "" and png "a.png" sends "a.png"; a non-empty gif always wins.
                val gifUrl =
                    if (TextUtils.isEmpty(emojiCustom.gif)) emojiCustom.png else emojiCustom.gif
                listener?.clickEmojiGif(gifUrl)
            }

            override fun onItemLongClick(viewHolder: RecyclerView.ViewHolder?) {
                val position: Int = viewHolder?.adapterPosition ?: 0
                getLogger().i(TAG, "recyclerView onLongClick position = $position")
                val itemRect = Rect()
                // Fills the rect with the item's visible bounds in global coordinates; with a null
                // holder it stays all zeros and the popup anchors at the corner.
                viewHolder?.itemView?.getGlobalVisibleRect(itemRect)
                val emojiCustom = emojiList.get(position)
                showPopup(itemRect, emojiCustom)
            }

            override fun onItemMove(viewHolder: RecyclerView.ViewHolder?) {
                val position: Int = viewHolder?.adapterPosition ?: 0
                getLogger().i(TAG, "recyclerView onMove position = $position")
                // Move events repeat while the finger stays on one item, and returning here keeps
                // the popup from being rebuilt on each of them.
                if (position == mLastPosition) {
                    return
                }
                mLastPosition = position
                // The popup only follows the finger once a long press has opened it; a plain drag
                // just updates `mLastPosition`.
                if (popupView != null && popupView!!.isShowing()) {
                    val itemRect = Rect()
                    viewHolder?.itemView?.getGlobalVisibleRect(itemRect)
                    val emojiCustom = emojiList.get(position)
                    showPopup(itemRect, emojiCustom)
                }
            }
        })
    }

    private fun init(groupId: String?) {
        loadLocalEmotion(groupId)
    }

    private fun loadLocalEmotion(groupId: String?) {
        val localEmojiList = EmojiCustomFinder.findAll(groupId)
        if (localEmojiList != null) {
            emojiList.addAll(localEmojiList)
        }
    }

    /**
     * Replaces any open popup with a new one for this emoji, anchored at the item's horizontal
     * center and top edge relative to the root view.
     */
    private fun showPopup(itemRect: Rect, emojiCustom: EmojiCustom) {
        // 一个自定义的布局，作为显示的内容
        if (popupView != null) {
            popupView!!.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context)
        popupView!!.setRecycleManager(manager)
        popupView!!.setEmojiCustom(emojiCustom)
        popupView!!.showAtLocation(
            this.getRootView(),
            itemRect.centerX(),
            itemRect.top
        )
        // Stops the RecyclerView's parents from intercepting the gesture, so the following move
        // events still reach the item touch listener while the popup is open.
        binding.recyclerView.requestDisallowInterceptTouchEvent(true)
    }

    class EmojiPreviewAdapter(
        var context: Context?,
        var emojiList: ArrayList<EmojiCustom>?
    ) : RecyclerView.Adapter<EmojiPreviewAdapter.MyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val mView = UikitEmojiItemGifBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MyViewHolder(mView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val emojiCustom = emojiList?.get(position)
            val name = emojiCustom?.name
            // When the manager treats the png as a URL, the bitmap arrives through a callback and
            // is set on this holder; otherwise the loader writes straight into the image view.
            if (UiKitEmojiManager.instance.isEmojiUrl(emojiCustom?.png)) {

                UikitExpressionLoader.loadBitmap(
                    this.context,
                    emojiCustom?.png,
                    callback = object: UikitExpressionLoader.ResultCallback<Bitmap> {
                        override fun onSuccess(resource: Bitmap) {
                            holder.binding.imageGif.setImageBitmap(resource)
                        }
                    }
                )
            } else {
                UikitExpressionLoader.loadInto(this.context, holder.binding.imageGif, emojiCustom?.png)
            }
            // The name label is hidden when the name is empty, so a reused holder does not keep
            // the previous item's text.
            if (!TextUtils.isEmpty(name)) {
                holder.binding.nameText.visibility = View.VISIBLE
                holder.binding.nameText.text = name
            } else {
                holder.binding.nameText.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as zero items.
            return if (emojiList != null) emojiList!!.size else 0
        }

        inner class MyViewHolder(val binding: UikitEmojiItemGifBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * This listener receives only `clickEmojiGif` from this view.
     */
    fun setOnClickEmojiListener(listener: UiKitEmojiNormalView.EmojiActionListener?) {
        this.listener = listener
    }


}
