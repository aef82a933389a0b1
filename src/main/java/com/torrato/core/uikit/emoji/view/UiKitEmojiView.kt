/*
 * Emoji panel that hosts a ViewPager of emoji pages and routes what happens on them to an attached
 * `EditText` and to callers. Page actions come through one `EmojiActionListener`: emoji text is
 * inserted at the cursor, delete sends a backspace key, and non-empty gif URLs go on to the
 * `GifClickListener`. Page changes are reported as click events to the `EventHandler` from
 * `ServiceLocator`, labelled by the scene type. Text insertion does nothing until
 * `setUpWithEditText` is called, and events are only sent once `setSceneType` has set a scene.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.analytics4.AppClickEvent
import app.event.handler.EventHandler
import service.locator.ServiceLocator
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.UikitEmojiBaseBinding
import com.torrato.core.uikit.databinding.UikitEmojiCustomTablayoutBinding
import com.torrato.core.uikit.emoji.adapter.EmojiPagerAdapter
import text.utils.EditTextUtils

class UiKitEmojiView : RelativeLayout {
    /**
     * Cleared in `onDetachedFromWindow`, so it must be set again after the view is reattached.
     */
    private var gifListener: GifClickListener? = null
    private var editText: EditText? = null
    private var pagerAdapter: EmojiPagerAdapter? = null
    private var emojiNormalView: UiKitEmojiNormalView? = null
    private var emojiCollectionView: UiKitEmojiCollectionView? = null
    private var emojiGifView: UiKitEmojiGifView? = null
    /**
     * The same list instance backs `pagerAdapter`, so adding a view and then notifying the adapter
     * adds a page.
     */
    private var list: ArrayList<View>? = null
    private lateinit var mView: UikitEmojiBaseBinding
    /**
     * While this is null, page changes are not reported.
     */
    private var emojiSceneType: EmojiSceneType? = null

    /**
     * For creation in code, the flag becomes the default that `init` passes to `initTabLayout`.
     */
    constructor(context: Context, isDarkModePhoto: Boolean) : super(context) {
        init(null, 0, isDarkModePhoto)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0, false)
    }


    /**
     * Property initializers run after the super call and before either constructor body, so this
     * is already set when `init` hands it to the first page.
     */
    private val listener: UiKitEmojiNormalView.EmojiActionListener = object :
            UiKitEmojiNormalView.EmojiActionListener {
        override fun clickEmoji(text: String) {
            setEmojiText(text)
        }

        override fun clickDelete() {
            // Sends only a key-down DEL, which the `EditText` handles like a backspace.
            editText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }

        override fun clickEmojiGif(gifurl: String?) {
            // Null or empty URLs are dropped here.
            if (!TextUtils.isEmpty(gifurl)) {
                gifListener?.clickEmojiGif(gifurl)
            }
        }
    }


    /**
     * Maps page index 0, 1 or 2 to its analytics label; any other index gives an empty string.
     */
    private fun getElementContent(position: Int): String {
        if (position == 0) {
            return "表情_表情"
        } else if (position == 1) {
            return "表情_收藏"
        } else if (position == 2) {
            return "表情_HOT"
        }
        return ""
    }

    /**
     * 初始化tabLayout
     */
    private fun initTabLayout(isDarkModePhoto: Boolean) {
        // The list is created before the adapter so that both hold the same instance.
        list = ArrayList()
        pagerAdapter = EmojiPagerAdapter(list!!)
        mView.viewPager.setAdapter(pagerAdapter)
        initTabsWithScene()
        mView.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The scene picks the event's page name and the position picks its label; if the
            // locator returns no handler, nothing is sent.
            override fun onPageSelected(position: Int) {
                when (emojiSceneType) {
                    EmojiSceneType.SMALL_TEAM -> {
                        ServiceLocator.get(EventHandler::class.java)?.handleEvent(
                            AppClickEvent(
                                "小队直播间",
                                getElementContent(position)
                            )
                        )
                    }

                    EmojiSceneType.MESSAGE_INPUT -> {
                        ServiceLocator.get(EventHandler::class.java)?.handleEvent(
                            AppClickEvent(
                                "私信详情",
                                getElementContent(position)
                            )
                        )
                    }

                    else -> {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Create Tab with Scene
     */
    private fun initTabsWithScene() {
        // Adds the normal emoji page and notifies the adapter so the ViewPager shows it.
        emojiNormalView = UiKitEmojiNormalView(context, listener)
        list!!.add(emojiNormalView!!)
        pagerAdapter!!.notifyDataSetChanged()
    }

    /**
     * 设置tab样式
     *
     * @param index
     * @param resId
     */
    private fun setCustomTab(index: Int, resId: Int, color: Int) {
        // An index with no page returns without inflating anything.
        if (index >= list!!.size) {
            return
        }
        val mView = UikitEmojiCustomTablayoutBinding.inflate(LayoutInflater.from(context), null, false)
        mView.containerLayout.setBackgroundColor(color)
        mView.image.setImageResource(resId)
    }

    /**
     * 设置emoji表情
     *
     * @param code
     */
    private fun setEmojiText(code: String) {
        // With no attached `EditText`, emoji clicks are ignored.
        if (editText == null) return
        val editable = editText!!.getText()
        // The selection is -1 when there is none, which is why `start` is clamped to 0.
        var start = editText!!.selectionStart
        val end = editText!!.selectionEnd
        if (start < 0) {
            start = 0
        }
        // The selected range is replaced by the code; for example, empty text with the cursor at
        // 0..0 and code "ab" gives "ab", and "xy" with the cursor at 1..1 gives "xaby".
        editable.replace(if (start >= 0) start else 0, if (start >= 0) end else 0, code)
        // Setting the text resets the cursor, so the selection is placed again afterwards.
        editText!!.setText(editable)
        // The cursor goes to just after the inserted code, 2 in the "ab" example.
        EditTextUtils.setSafeSelection(editText!!, start + code.length)
    }

    /**
     * 添加emoji表情（表情收藏使用）
     *
     * @param code
     */
    fun addEmojiCollection(code: String?) {
        // The safe call does nothing while there is no collection page.
        emojiCollectionView?.addCollectionGif(code)
    }

    /**
     * 清空EditText的内容
     */
    fun clearEditText() {
        // Empties the editable in place instead of replacing it with new text.
        if (editText != null && editText!!.getText() != null) {
            editText!!.getText()!!.clear()
        }
    }


    /**
     * Inflates the base layout into this view first, because `initTabLayout` uses its ViewPager.
     * When attrs are present, the `uikit_hideEmojiGif` attribute (default false) replaces the
     * constructor flag.
     */
    fun init(attrs: AttributeSet?, defStyle: Int, isDarkModePhoto: Boolean) {
        mView = UikitEmojiBaseBinding.inflate(LayoutInflater.from(context), this, true)

        var isVisitorUser = isDarkModePhoto
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.UiKitEmojiconGif, defStyle, 0
            )
            isVisitorUser =
                a.getBoolean(R.styleable.UiKitEmojiconGif_uikit_hideEmojiGif, false)
            a.recycle()
        }

        initTabLayout(isVisitorUser)
    }

    /**
     * Drops the gif callback so the view no longer refers to the caller once it is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gifListener = null
    }


    /**
     * Selects which page name `onPageSelected` reports.
     */
    enum class EmojiSceneType {
        SMALL_TEAM,
        MESSAGE_INPUT,
    }

    fun setSceneType(emojiSceneType: EmojiSceneType) {
        this.emojiSceneType = emojiSceneType
    }

    fun setUpWithEditText(editText: EditText?) {
        this.editText = editText
    }

    fun setListener(mListener: GifClickListener?) {
        this.gifListener = mListener
    }


    /**
     * Receives the URL of a clicked gif or image emoji, only when that URL is non-empty.
     */
    interface GifClickListener {
        fun clickEmojiGif(urlGif: String?)
    }

}
