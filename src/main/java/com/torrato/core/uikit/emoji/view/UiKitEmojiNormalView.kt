/*
 * Builds a paged emoji keyboard from the shared SensitiveWords.emojis list. The list is split into
 * pages of 63 slots, and each page is drawn by a UiKitEmojiLayout in NORMAL mode. The pages are
 * shown in a ViewPager through EmojiPagerAdapter. All three constructors run the same setup, so
 * the pages exist as soon as the view is created. The same listener instance is handed to every
 * page layout.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.torrato.core.uikit.databinding.UikitEmojiViewNormalViewBinding
import com.torrato.core.uikit.databinding.UikitViewEmojiNormalBinding
import com.torrato.core.uikit.emoji.adapter.EmojiPagerAdapter
import com.torrato.core.uikit.emoji.bean.EmojiCustom
import words.SensitiveWords
import com.cydanix.DensityUtil as DisplayUtils

class UiKitEmojiNormalView : RelativeLayout {

    /**
     * The listener-only and attribute-set constructors both pass a column count of 4, and the
     * attribute-set one passes no listener.
     */
    constructor(context: Context, listener: EmojiActionListener?) : super(context) {
        init(listener, 4)
    }

    constructor(context: Context, listener: EmojiActionListener?, column: Int) : super(context) {
        init(listener, column)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(null, 4)
    }

    private lateinit var binding: UikitEmojiViewNormalViewBinding

    /**
     * Holds one page view per ViewPager page, in page order, and is the list the adapter is built
     * from.
     */
    private lateinit var list: ArrayList<View>
    private lateinit var pagerAdapter: EmojiPagerAdapter
    /**
     * Set by onPageSelected to the index of the page now showing.
     */
    private var oldPosition = 0

    /**
     * Inflates the outer binding attached to this layout, then hands off to the one-argument
     * overload, which inflates the pager layout and also attaches it to this.
     */
    private fun init(listener: EmojiActionListener?, column: Int) {
        binding = UikitEmojiViewNormalViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        init(listener)
    }

    private fun init(listener: EmojiActionListener?) {
        val viewBinding = UikitViewEmojiNormalBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        val tempList = ArrayList<View>();
        list = tempList
        // This is the total emoji count, and the page count is its ceiling over 62. For example,
        // 130 gives 2 plus 1, so 3 pages, and 124 gives exactly 2. An empty list gives zero pages.
        val pageSize = SensitiveWords.emojis.size
        val countPagerNum = pageSize / (62)
        val morePageNum = if (pageSize % (62) == 0) 0 else 1;
        val screenPageNum = countPagerNum + morePageNum

        val allPageList: ArrayList<ArrayList<String>> = ArrayList();
        viewBinding.layoutMark.removeAllViews();

        // Creating every page list up front keeps tempEmojiList[tempIndex] valid when the fill
        // loop moves to the next page.
        for (i in 0 until screenPageNum) {
            allPageList.add(ArrayList());
        }

        // 62 emojis per page plus a blank slot; the last page is padded with blanks up to 63 entries
        val tempEmojiList: ArrayList<ArrayList<String>> = allPageList;
        // tempIndex is the 1-based page being filled. With 130 emojis, indices 0 to 61 go to page
        // 0. At 62, page 0 gets a blank and page 1 starts. Page 1 takes 62 to 123. At 124, page 1
        // gets a blank and page 2 starts.
        var tempIndex = 1;
        for (i in 0 until SensitiveWords.emojis.size) {
            if (i < tempIndex * 62) {
                tempEmojiList[tempIndex - 1].add(SensitiveWords.emojis[i])
            } else {
                if (i == tempIndex * 62) {
                    tempEmojiList[tempIndex - 1].add("")
                }
                tempEmojiList[tempIndex].add(SensitiveWords.emojis[i])
                tempIndex++
            }
            // Padding runs only on the last emoji. With 130 emojis the last page holds 6 and gets
            // 57 blanks. With 124 it holds 62 and gets one blank.
            if (i == SensitiveWords.emojis.size - 1) {
                val tempJ = 63 - tempEmojiList[tempEmojiList.size - 1].size;

                for (j in 0 until tempJ) {
                    tempEmojiList[tempEmojiList.size - 1].add("")
                }
            }
        }

        for (i in 0 until screenPageNum) {
            val layout = UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.NORMAL, listener)
            val tArray = tempEmojiList[i]
            layout.setList(tArray)
            list.add(layout)
        }

        pagerAdapter = EmojiPagerAdapter(list)
        viewBinding.viewPager.adapter = pagerAdapter
        // Only onPageSelected does any work, keeping oldPosition in step with the visible page.
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                oldPosition = position
            }
        })
    }

    private var latelyLayout: UiKitEmojiLayout? = null

    /**
     * Makes the view a square of dp converted to pixels with the given background resource. It
     * edits the view's existing layout params in place, so the view must already have them.
     */
    private fun setBottomMarkParams(view: TextView, dp: Float, background: Int) {
        view.setBackgroundResource(background)
        val params = view.layoutParams
        params.height = DisplayUtils.dpToPx(dp)
        params.width = DisplayUtils.dpToPx(dp)
        view.layoutParams = params
    }

    /**
     * Does nothing while latelyLayout is null.
     */
    fun setLatelyEmojiList(list: ArrayList<String>) {
        latelyLayout?.setList(list)
    }

    fun setLatelyEmojiListCustom(list: ArrayList<EmojiCustom>) {
    }

    /**
     * Callbacks for an emoji tap, a delete tap and a GIF emoji tap, where the GIF value may be
     * null.
     */
    interface EmojiActionListener {
        fun clickEmoji(emoji: String)
        fun clickDelete()
        fun clickEmojiGif(emoji: String?)
    }

}
