/*
 * An editable emoji field that also acts as the Drawable.Callback for animated emoji drawables.
 * Frame invalidations are throttled to at most one redraw per 60 ms. Scheduled frames are posted
 * on the view's message queue and removed again on unschedule. updateText reapplies emoji spans to
 * the current text with the inherited size, alignment and system-default settings.
 */
package com.torrato.core.uikit.emoji.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import emojicon.EmojiconHandler

class UiKitEmojiconGifEditText : UiKitEmojiconEditText, Drawable.Callback {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    private var mLastTime: Long = 0

    override fun invalidateDrawable(drawable: Drawable) {
        onInvalidateGif()
    }

    fun onInvalidateGif() {
        val cur = System.currentTimeMillis()
        // Wall-clock time is used here, so a frame requested 30 ms after the last redraw is
        // dropped, while one at 61 ms redraws and resets mLastTime.
        if ((cur - mLastTime) > 60 /*ms*/) {
            mLastTime = cur
            invalidate()
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE") `when`: Long) {
        postDelayed(what, `when` - SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        removeCallbacks(what)
    }

    override fun updateText() {
        EmojiconHandler.updateEmojis(
            getContext(),
            getText(),
            mEmojiconSize,
            mEmojiconAlignment,
            mEmojiconTextSize,
            mUseSystemDefault
        )
    }
}
