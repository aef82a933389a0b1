/*
 * An expandable (collapsible) text view that renders emoji spans. Every setText first runs
 * handleExpandableEmojiText, which removes a short bracket fragment from text that contains the
 * literal "展开". The result is then wrapped in a SpannableStringBuilder, and EmojiconHandler adds
 * spans using the fields read in init. init must set those fields before it re-sets the text, so
 * that the first real render uses them.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.torrato.core.uikit.R
import emojicon.EmojiconHandler

class UiKitExpandableEmojiTextView : ExpandableTextView {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    private var TAG = UiKitExpandableEmojiTextView::class.java.simpleName

    private var mEmojiconSize = 0
    private var mEmojiconAlignment = 0
    private var mTextStart = 0
    private var mTextLength = -1
    private var mUseSystemDefault = false
    private var mEmojiconTextSize = 0

    /**
     * 处理表情+折叠的逻辑
     */
    private fun handleExpandableEmojiText(text: CharSequence?): CharSequence? {
        var newText = text
        newText?.apply {
            // Example: "ab[smi 展开" has "[" at 2 and no "]", so -1 < 2 passes. The space is at 6,
            // and 6 - 2 = 4 ≤ 5, so range 2..6 becomes " ", giving "ab  展开".
            if (this.contains("展开", false)) {
                val start = this.indexOf("[", 0, false)
                // The condition holds when the text has no "]" at all (-1), or when the first "]"
                // comes before the first "[". Either way, the "[" at start is unclosed at that
                // point.
                if (start != -1 && this.indexOf("]", 0, false) < start) {
                    // The space is looked for after the bracket; with none, nothing is replaced.
                    val end = this.indexOf(" ", start, false)
                    // Fragments longer than 5 characters between "[" and the space are left
                    // untouched.
                    if (end != -1 && end - start <= 5) {
                        newText = this.replaceRange(start, end, " ")
                    }
                }
            }
        }
        return newText
    }

    private fun init(attrs: AttributeSet?) {
        //此textSize表示emoji之外正常文本的size大小
        mEmojiconTextSize = getTextSize().toInt()

        if (attrs == null) {
            //若未设置emojicon大小，则默认跟文本大小一致
            mEmojiconSize = getTextSize().toInt()
        } else {
            val a =
                getContext().obtainStyledAttributes(attrs, R.styleable.UiKitEmojicon)
            mEmojiconSize = a.getDimension(
                R.styleable.UiKitEmojicon_uikit_emojiconSize,
                getTextSize()
            ).toInt()
            mEmojiconAlignment = a.getInt(
                R.styleable.UiKitEmojicon_uikit_emojiconAlignment,
                1
            ) //Default : align_baseline
            mTextStart = a.getInteger(R.styleable.UiKitEmojicon_uikit_emojiconTextStart, 0)
            // -1 is kept as the default length, with mTextStart defaulting to 0.
            mTextLength = a.getInteger(R.styleable.UiKitEmojicon_uikit_emojiconTextLength, -1)
            mUseSystemDefault =
                a.getBoolean(R.styleable.UiKitEmojicon_uikit_emojiconUseSystemDefault, false)
            a.recycle()
        }
        // Re-setting the current text runs the setText override again, now with the styled
        // attributes loaded.
        text = getText()
    }

    /**
     * Set the size of emojicon in pixels.
     */
    fun setEmojiconSize(pixels: Int) {
        mEmojiconSize = pixels
        // TextView's one-argument setText forwards to the two-argument overload overridden here,
        // so the emojis are rebuilt at the new size.
        super.setText(getText())
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        var newText = text
        newText = handleExpandableEmojiText(newText)

        var spannableStringBuilder: SpannableStringBuilder? = null
        if (!TextUtils.isEmpty(newText)) {
            spannableStringBuilder = SpannableStringBuilder(newText!!)
            spannableStringBuilder.apply {
                EmojiconHandler.addEmojis(
                    context,
                    this,
                    mEmojiconSize,
                    mEmojiconAlignment,
                    mEmojiconTextSize,
                    mTextStart,
                    mTextLength,
                    mUseSystemDefault
                )
            }
        }
        // Empty input reaches TextView as null, which it shows as empty text.
        super.setText(spannableStringBuilder, type)
    }

    /**
     * Set whether to use system default emojicon
     */
    fun setUseSystemDefault(useSystemDefault: Boolean) {
        // This only stores the flag, and nothing is re-rendered here. The flag takes effect on the
        // next setText.
        mUseSystemDefault = useSystemDefault
    }

}
