/*
 * A read-only emoji text view that is also the Drawable.Callback for animated emoji drawables.
 * Every setText adds emoji spans to a copy of the text before storing it. Frame invalidations are
 * throttled to one redraw per 60 ms and are skipped once the context is no longer alive. Frame
 * runnables go through the view's post queue. Touch handling resets the selection before each
 * event reaches the normal dispatch.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import com.torrato.base.common.utils.CommonUtil
import emojicon.EmojiconHandler
import com.cydanix.DensityUtil

class UiKitEmojiconGifTextView : UiKitEmojiconTextView, Drawable.Callback {
    constructor(context: Context?) : super(context) {
        isUiKitGifEmojiTextView = true
        // Each constructor sets the same flag and a 24 dp default size, so a view built from XML
        // or from code starts out alike.
        setEmojiconSize(DensityUtil.dpToPx(24f))    //默认大小24dp
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        isUiKitGifEmojiTextView = true
        setEmojiconSize(DensityUtil.dpToPx(24f))    //默认大小24dp
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        isUiKitGifEmojiTextView = true
        setEmojiconSize(DensityUtil.dpToPx(24f))    //默认大小24dp
    }

    private var mLastTime: Long = 0
    private var handle = Handler()

    override fun invalidateDrawable(drawable: Drawable) {
        onInvalidateGif()
    }

    fun onInvalidateGif() {
        val cur = System.currentTimeMillis()
        // Past the 60 ms gap, the redraw still happens only while CommonUtil reports the context
        // alive. A dead context leaves mLastTime unchanged, so the next frame is checked again.
        if (((cur - mLastTime) > 60 /*ms*/) && CommonUtil.isContextAlive(context)) {
            mLastTime = cur
            invalidate()
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE") `when`: Long) {
        // `when` is an uptime timestamp, so subtracting the current uptime gives the delay that
        // postDelayed expects.
        postDelayed(what, `when` - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        var newText = text
        // Null or empty text skips span building and is passed on as is.
        if (!TextUtils.isEmpty(newText)) {
            val spannableStringBuilder = SpannableStringBuilder(newText)
            EmojiconHandler.addEmojis(
                context,
                spannableStringBuilder,
                mEmojiconSize,
                mEmojiconAlignment,
                mEmojiconTextSize,
                mTextStart,
                mTextLength,
                mUseSystemDefault
            )
            newText = spannableStringBuilder
        }
        super.setText(newText, type)
    }

    /**
     * A missing selection (negative start or end) moves the caret to the end of the text. A range
     * selection is cleared on ACTION_DOWN by setting the text again. Setting it again passes
     * through the setText override above, so the emoji spans are rebuilt.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            val selectionStart = selectionStart
            val selectionEnd = selectionEnd
            if (selectionStart < 0 || selectionEnd < 0) {
                Selection.setSelection(this.text as Spannable, text.length)
            } else if (selectionStart != selectionEnd) {
                if (ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN) {
                    // 重新设置文本以清除选中状态
                    text.apply {
                        setText(null)
                        setText(this)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while adjusting the selection is only printed, and the event is still
            // dispatched below.
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(ev)
    }
}
