/*
 * A panel for collected GIFs. It starts with a no-data message and a GIF-mode UiKitEmojiLayout
 * that is built but not yet attached. URLs come either from setList, which appends the ones not
 * already held, or from addCollectionGif, which has UiKitEmojiManager collect one URL and then
 * puts the returned URL first. Both paths end in setView, which passes the whole gifList to the
 * layout, hides the message and places the layout in the container.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.util3.ToastUtils
import com.torrato.core.uikit.databinding.UikitEmojiViewNormalViewBinding
import com.torrato.core.uikit.emoji.UiKitEmojiManager
import app.permission3.PermissionConfig

class UiKitEmojiCollectionView : RelativeLayout {
    val permissions: Array<String> = PermissionConfig.permissions
    var emojiLayout: UiKitEmojiLayout? = null
    private lateinit var binding: UikitEmojiViewNormalViewBinding
    private val gifList = ArrayList<String>()
    private var listener: UiKitEmojiNormalView.EmojiActionListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        listener: UiKitEmojiNormalView.EmojiActionListener?
    ) : super(context) {
        // Must be assigned before init, which passes it to the layout it creates.
        this.listener = listener
        init()
    }

    private fun init() {
        binding = UikitEmojiViewNormalViewBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        // Stays visible until setView first shows some GIFs.
        binding.textNoData.visibility = View.VISIBLE
        if (null == emojiLayout) {
            emojiLayout =
                UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.GIF, listener)
        }
    }

    private fun setView() {
        emojiLayout?.setGifList(gifList)
        binding.textNoData.visibility = View.GONE
        // Removing all children first means emojiLayout is never added while it already has a
        // parent, which addView would reject.
        binding.flContainer?.removeAllViews()
        binding.flContainer?.addView(emojiLayout)
    }

    public fun addCollectionGif(gifUrl: String?) {
        // Null or empty URLs return here, so the later non-null assertion cannot fail.
        if (TextUtils.isEmpty(gifUrl)) {
            return
        }
        UiKitEmojiManager.instance.collectEmoji(context, gifUrl!!, object :
                UiKitEmojiManager.GifActionListener {
                override fun onCollectionSuccess(url: String) {
                    // An empty returned URL is treated as a failure and shows a toast instead of
                    // updating the list.
                    if (!TextUtils.isEmpty(url)) {
                        // Newest collected GIF goes first; unlike setList, no duplicate check is
                        // made here.
                        gifList.add(0, url)
                        setView()
                    } else {
                        ToastUtils.showToastText("收藏失败")
                    }
                }
            })
    }


    fun setList(list: ArrayList<String>?) {
        // A null or empty list leaves the current display, including the no-data message,
        // unchanged.
        if (list.isNullOrEmpty()) {
            return
        }
        for (s in list) {
            // Skips URLs already present and keeps the incoming order; contains scans the whole
            // list on each item.
            if (!this@UiKitEmojiCollectionView.gifList.contains(s)) {
                this@UiKitEmojiCollectionView.gifList.add(s)
            }
        }
        setView()
    }
}
