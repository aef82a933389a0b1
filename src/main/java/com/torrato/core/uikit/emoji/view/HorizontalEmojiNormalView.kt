/*
 * Builds a paged emoji keyboard. The shared emoji list is split into pages of colCount * 7 cells,
 * and each page's last cell is an empty string reserved for delete. Each page is shown as a
 * NORMAL-mode HorizontalEmojiLayout inside a ViewPager. One indicator dot per page is added to
 * markLayout, and the first dot starts enlarged. A page-change listener then enlarges the selected
 * dot and shrinks the one recorded in oldPosition.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.UikitEmojiViewHorizontalBinding
import com.torrato.core.uikit.emoji.adapter.EmojiPagerAdapter
import words.SensitiveWords

class HorizontalEmojiNormalView : RelativeLayout {
    private lateinit var binding: UikitEmojiViewHorizontalBinding
    private var list: ArrayList<View>? = null
    private var pagerAdapter: EmojiPagerAdapter? = null
    /**
     * Index of the dot currently enlarged; starts at 0 to match the first dot, which is enlarged
     * when it is built.
     */
    private var oldPosition = 0

    constructor(context: Context, listener: EmojiClickListener?, colCount: Int) : super(context) {
        init(listener, colCount)
    }

    constructor(context: Context, listener: EmojiClickListener?) : super(context) {
        // The default of 4 gives 28 cells per page: 27 emojis plus the delete cell.
        init(listener, 4)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(null, 4)
    }

    private fun init(listener: EmojiClickListener?, colCount: Int) {
        binding = UikitEmojiViewHorizontalBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        initEmojiDatas(colCount, listener)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Dots are looked up by page index, which works because initEmojiDatas adds
                // exactly one dot per page, in order.
                binding.markLayout.getChildAt(position).findViewById<TextView>(
                    R.id.text_mark
                ).setBottomMarkParams(7f, R.drawable.uikit_emoji_shape_photo_mark3)

                binding.markLayout.getChildAt(oldPosition).findViewById<TextView>(
                    R.id.text_mark
                ).setBottomMarkParams(5f, R.drawable.uikit_emoji_shape_photo_mark4)

                // Remembered so the next selection can shrink this dot.
                oldPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * 初始化表情布局
     */
    private fun initEmojiDatas(colCount: Int, listener: EmojiClickListener?) {
        //每页表情数，末位留给删除键
        val maxRowCount = colCount * 7 - 1
        list = ArrayList()
        //可以分为几组
        val totalGroups =
            SensitiveWords.emojis.size / maxRowCount + if (SensitiveWords.emojis.size % maxRowCount == 0) 0 else 1
        val listGroup: ArrayList<ArrayList<String>>
        listGroup = java.util.ArrayList()
        // Clears old dots so they are not stacked on top of the new ones.
        binding.markLayout.removeAllViews()
        for (grid in 0 until totalGroups) {
            listGroup.add(java.util.ArrayList())

            val view = View.inflate(context, R.layout.uikit_item_photo_mark, null)

            // Every dot starts at size 5; only the first is then raised to 7, because page 0 is
            // the one shown first.
            view.findViewById<TextView>(R.id.text_mark).setBottomMarkParams(
                5f,
                R.drawable.uikit_emoji_shape_photo_mark4
            )

            if (grid == 0) {
                view.findViewById<TextView>(R.id.text_mark).setBottomMarkParams(
                    7f,
                    R.drawable.uikit_emoji_shape_photo_mark3
                )
            }

            binding.markLayout.addView(view)
        }

        // index is a one-based page counter, so maxRowCount * index is the emoji position where
        // the current page ends.
        var index = 1
        for (i in SensitiveWords.emojis.indices) {
            // With maxRowCount 27, emojis 0 to 26 fill page 0. At i = 27, page 0 gets its delete
            // cell, emoji 27 opens page 1, and index becomes 2, moving the next boundary to 54.
            if (i < maxRowCount * index) {
                listGroup[index - 1].add(SensitiveWords.emojis[i])
            } else if (i == maxRowCount * index) {
                //删除
                listGroup[index - 1].add("")
                listGroup[index].add(SensitiveWords.emojis[i])
                ++index
            }
            // After the last emoji, the final page is padded with empty strings up to maxRowCount
            // + 1 cells. For 60 emojis, page 2 holds 6 and gets 22 blanks, making 28 cells with
            // the last one as delete.
            if (i == SensitiveWords.emojis.size - 1) {
                for (j in 0 until maxRowCount + 1 - listGroup[listGroup.size - 1].size) {
                    //不足位置补齐
                    listGroup[listGroup.size - 1].add("")
                }
            }
        }

        for (i in 0 until totalGroups) {
            // Each page is its own grid, and every page shares the same click listener.
            val linearLayout: View = HorizontalEmojiLayout(
                context,
                HorizontalEmojiLayout.EmojiType.NORMAL,
                listener
            ).also {
                it.setList(listGroup[i])
            }
            list!!.add(linearLayout)
        }

        pagerAdapter = EmojiPagerAdapter(list!!)
        binding.viewPager.adapter = pagerAdapter
    }

    /**
     * Does nothing when the TextView is null; otherwise it sets a square size converted with toPx.
     * Reassigning layoutParams makes the view lay itself out again.
     */
    private fun TextView?.setBottomMarkParams(size: Float, id: Int) {
        this ?: return
        setBackgroundResource(id)
        layoutParams = layoutParams.apply {
            height = size.toPx()
            width = size.toPx()
        }
    }

    interface EmojiClickListener {
        fun clickEmoji(emoji: String)
        fun clickDelete()
    }
}
