/*
 * Text input that renders emoji as image spans: every text change, and each emoji size change,
 * runs updateText, which hands the live Editable and the current size, alignment, text size and
 * system-default flag to EmojiconHandler.apply. Styled attributes fill in those settings in init,
 * and the text is then set again so that existing text is processed with them. The view also
 * records when a paste comes from the context menu, and keeps an edit start time that callers set
 * and read.
 */
package com.torrato.core.uikit.emoji.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.torrato.core.uikit.R;

import logger.LogHolder;

import emojicon.EmojiconHandler;

/**
 * @全局编辑框
 * @Emoji 表情解析
 */
public class UiKitEmojiconEditText extends AppCompatEditText {

    private String TAG = UiKitEmojiconEditText.class.getSimpleName();

    protected int mEmojiconSize;

    protected int mEmojiconAlignment;
    protected boolean mUseSystemDefault = false;

    protected int mEmojiconTextSize;
    private boolean isPaste = false;

    private long mStartEditTime = 0;

    public UiKitEmojiconEditText(Context context) {
        super(context);
        mEmojiconSize = (int) getTextSize();
        mEmojiconTextSize = (int) getTextSize();
    }

    public UiKitEmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public UiKitEmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UiKitEmojicon);
        mEmojiconSize = (int) a.getDimension(R.styleable.UiKitEmojicon_uikit_emojiconSize, getTextSize());
        mEmojiconAlignment = a.getInt(R.styleable.UiKitEmojicon_uikit_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
        mUseSystemDefault = a.getBoolean(R.styleable.UiKitEmojicon_uikit_emojiconUseSystemDefault, false);
        a.recycle();
        mEmojiconTextSize = (int) getTextSize();
        // Setting the current text again triggers onTextChanged, so text that was present before
        // the attributes were read is processed with the new values.
        setText(getText());
    }

    public long getStartEditTime() {
        return mStartEditTime;
    }

    public boolean isPaste() {
        return isPaste;
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        updateText();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        LogHolder.INSTANCE.getLogger().i(TAG, "onTextContextMenuItem  =  " + id);
        // The flag is raised only for the paste item and only when a clipboard service is present,
        // and the menu action itself still runs through super. Within this class only setPaste
        // clears it.
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                LogHolder.INSTANCE.getLogger().i(TAG, "onTextContextMenuItem  ClipboardManager =  " + id);
                isPaste = true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setEditable(boolean editable) {
        setShowSoftInputOnFocus(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setLongClickable(editable);
        // Together with the focus and long-click changes above, TYPE_NULL switches off text input
        // when editable is false.
        setInputType(editable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    /**
     * Set the size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
        updateText();
    }

    public void setPaste(boolean paste) {
        isPaste = paste;
    }

    public void setStartEditTime(long startEditTime) {
        mStartEditTime = startEditTime;
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        // Unlike setEmojiconSize, this does not call updateText, so the new flag is used only from
        // the next text change.
        mUseSystemDefault = useSystemDefault;
    }

    public void updateText() {
        EmojiconHandler.apply(getContext(), getText(), mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault);
    }


}
