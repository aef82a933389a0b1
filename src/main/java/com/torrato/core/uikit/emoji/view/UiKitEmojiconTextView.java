/*
 * Text display that turns emoji in any text it is given into spans: the two-argument setText
 * override copies non-empty text into a SpannableStringBuilder. EmojiconHandler.applyToSpannable
 * then works on that builder with the configured size, alignment, text size, start, length and
 * system-default flag. init reads those settings from styled attributes and then sets the current
 * text again so it is processed with them.
 */
package com.torrato.core.uikit.emoji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torrato.core.uikit.R;

import emojicon.EmojiconHandler;

/**
 * @Global
 * @Emoji 表情解析
 */
public class UiKitEmojiconTextView extends AppCompatTextView {

    protected int mEmojiconSize;
    protected int mEmojiconTextSize;
    protected int mEmojiconAlignment;
    protected int mTextStart = 0;
    protected int mTextLength = -1;
    protected boolean mUseSystemDefault = false;
    protected boolean isUiKitGifEmojiTextView = false;

    public UiKitEmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public UiKitEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public UiKitEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /*
     * 处理不完整的emoji表情
     */
    public CharSequence handleIncompleteEmoji(CharSequence text) {
        // 若为空字符串，直接返回
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        // Example: in "hi[smi" the last '[' is at 2, and the tail "[smi" has no ']' and a length
        // of 4, so "hi" is returned. "hi[smile]" and "a[abcdefg" (tail longer than five) come back
        // unchanged. A trimmed result is a plain String, so any spans on the input are dropped.
        int index = text.toString().lastIndexOf("[");
        if (index != -1) {
            String tempStr = text.toString().substring(index);
            if (tempStr.lastIndexOf(']') == -1 && tempStr.length() <= 5) {
                text = text.toString().substring(0, index);
            }
        }
        return text;
    }

    public void init(AttributeSet attrs) {
        mEmojiconTextSize = (int) getTextSize();
        if (attrs == null) {
            mEmojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UiKitEmojicon);
            mEmojiconSize = (int) a.getDimension(R.styleable.UiKitEmojicon_uikit_emojiconSize, getTextSize());
            mEmojiconAlignment = a.getInt(R.styleable.UiKitEmojicon_uikit_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
            mTextStart = a.getInteger(R.styleable.UiKitEmojicon_uikit_emojiconTextStart, 0);
            mTextLength = a.getInteger(R.styleable.UiKitEmojicon_uikit_emojiconTextLength, -1);
            mUseSystemDefault = a.getBoolean(R.styleable.UiKitEmojicon_uikit_emojiconUseSystemDefault, false);
            a.recycle();
        }
        setText(getText());
    }

    public void setEmojiconSize(int emojiconSize) {
        mEmojiconSize = emojiconSize;
        // TextView's one-argument setText forwards to the overridden two-argument form, so the
        // text is processed again with the new size.
        super.setText(getText());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Empty text, and any text on a view flagged isUiKitGifEmojiTextView, passes straight to
        // TextView without emoji processing.
        if (!TextUtils.isEmpty(text) && !isUiKitGifEmojiTextView) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.applyToSpannable(getContext(), builder, mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize,
                    mTextStart, mTextLength, mUseSystemDefault);
            text = builder;
        }
        super.setText(text, type);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        // Takes effect on the next setText; the current text is not processed again.
        mUseSystemDefault = useSystemDefault;
    }
}
