/*
 * Shows a horizontal strip of GIF suggestions tied to an EditText. After each text change the
 * strip hides and a GIF search starts for the whole text. When results arrive through
 * onSearchGifSuccess, they are shown only if the search key still equals the current text, so
 * results for older text are ignored. setView rebuilds one thumbnail per result inside a padded
 * white LinearLayout. Tapping a thumbnail passes its origin gif to the click listener and hides
 * the strip.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.image.GlideImageLoader as ImageLoader
import com.torrato.core.uikit.databinding.UikitEmojiItemGifBinding
import com.torrato.core.uikit.emoji.UiKitEmojiManager
import com.torrato.core.uikit.emoji.bean.EmojiGif
import com.cydanix.DensityUtil

class UiKitEmojiHintView : HorizontalScrollView, UiKitEmojiManager.GifActionListener {

    private lateinit var binding: UikitEmojiItemGifBinding
    private var layout: LinearLayout? = null
    private var visibilityListener: VisibilityListener? = null
    private var editText: EditText? = null
    private var listener: UiKitEmojiView.GifClickListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }


    /**
     * The LinearLayout is the scroll view's single child, and every thumbnail goes into it. Its
     * padding is 5dp left and right and 2dp top and bottom, converted to pixels.
     */
    private fun init() {
        this.isHorizontalScrollBarEnabled = false
        layout = LinearLayout(context)
        layout?.setPadding(
            DensityUtil.dp2px(5F).toInt(),
            DensityUtil.dp2px(2F).toInt(),
            DensityUtil.dp2px(5F).toInt(),
            DensityUtil.dp2px(2F).toInt()
        )
        layout?.setBackgroundColor(ContextCompat.getColor(context,android.R.color.white))
        addView(layout)
    }

    /**
     * GONE is used, so a hidden strip takes no layout space.
     */
    private fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
    }

    // No-op: the listener is not stored.
    fun setWindowVisibilityListener(visibilityListener: VisibilityListener?) {
    }

    /**
     * 跟EditText联动的方法
     *
     * @param editText
     */
    fun setUpWithEditText(editText: EditText?) {
        this.editText = editText

        this.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Hiding at once removes suggestions for the old text while the new search runs.
                setVisibility(false)
                //参数s ：编辑文本框中的全部内容
                UiKitEmojiManager.instance.searchGifIfConfigured(context, s.toString(), this@UiKitEmojiHintView)
            }
        })
    }

    fun setListener(listener: UiKitEmojiView.GifClickListener?) {
        this.listener = listener
    }

    /**
     * 写死状态暂时没有大小适配
     *
     * @param list
     */
    fun setView(list: ArrayList<EmojiGif>?) {
        // A null or empty list keeps the thumbnails already shown.
        if (list.isNullOrEmpty()) return

        layout?.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val count = list.size
        for (i in 0 until count) {
            // The binding field is overwritten on each pass, so after the loop it holds only the
            // last item's binding.
            binding = UikitEmojiItemGifBinding.inflate(inflater, null, false)
            val hintView = binding.gifImage
            val gif = list[i]
            ImageLoader.load(hintView, gif.thumb?.gif)
            layout?.addView(binding.root)
            binding.root.setOnClickListener {
                // Each click handler captures its own index i and the list passed to setView, so a
                // tap reports the item that was tapped.
                listener?.clickEmojiGif(list[i].origin?.gif)
                setVisibility(false)
            }
        }
        // Each new result set starts scrolled back to its first thumbnail.
        this.scrollTo(0, 0)
    }


    interface VisibilityListener

    override fun onSearchGifSuccess(list: ArrayList<EmojiGif>, key: String?) {
        if (list.isNullOrEmpty()) return
        // If "ca" is typed and then "cat", a late result for "ca" does not match "cat" and is
        // dropped.
        if (key == editText?.text?.toString()) {
            setVisibility(true)
            setView(list)
        }
    }
}
