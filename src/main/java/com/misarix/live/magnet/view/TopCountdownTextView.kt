/*
 * Shows a prefixed counter that counts up from a mark on the elapsedRealtime clock and refreshes
 * once a second. setStyle picks the prefix, stores the mark and starts the loop. Each handled
 * message redraws the text and posts the next one on the main-thread handler. Detaching from the
 * window removes every pending message, which stops the loop.
 */
package com.misarix.live.magnet.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torrato.language_api.R
import java.util.concurrent.TimeUnit
import locale.LocaleUtils

class TopCountdownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), Handler.Callback {
    private val mHandler = Handler(Looper.getMainLooper(), this)
    private var markTime: Long = 0
    private val hourTime = TimeUnit.HOURS.toSeconds(1)
    private val minuteTime = TimeUnit.MINUTES.toSeconds(1)

    override fun handleMessage(msg: Message): Boolean {
        // Whole seconds since markTime: 3725 seconds gives 01:02:05, 125 gives 02:05, and 42 gives
        // 00:42.
        val sinceSecond = (SystemClock.elapsedRealtime() - markTime) / 1000
        val time: String =
            if (sinceSecond >= hourTime) {
                val min = sinceSecond % hourTime
                "${String.format("%02d", sinceSecond / hourTime)}:${
                    String.format(
                        "%02d",
                        min / minuteTime
                    )
                }:${String.format("%02d", min % minuteTime)}"
            } else if (sinceSecond >= minuteTime) {
                "${String.format("%02d", sinceSecond / minuteTime)}:${
                    String.format(
                        "%02d",
                        sinceSecond % minuteTime
                    )
                }"
            } else {
                "00:${String.format("%02d", sinceSecond)}"
            }
        text = "$textPrefix : $time"
        // Tick again in one second
        mHandler.sendEmptyMessageDelayed(0, 1000)
        // Returning false lets the Handler fall through to its own handleMessage, which adds
        // nothing here.
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    private var style = 0
    private var textPrefix: String? = null

    fun setStyle(style: Int, markTime: Long) {
        // A repeated style is ignored entirely, so a new markTime passed with the same style is
        // dropped; since style starts at 0, setStyle(0, ...) does nothing.
        if (this.style == style) {
            return
        }
        this.markTime = markTime
        this.style = style
        // A style other than the two constants keeps the previous prefix.
        when (style) {
            STYLE_WAITING -> {
                textPrefix = LocaleUtils.getString(R.string.waiting)
            }

            STYLE_TIMING -> {
                textPrefix = LocaleUtils.getString(R.string.time)
            }
        }
        // The pending tick is cleared before a new one is posted, so only one one-second chain
        // keeps running.
        mHandler.removeMessages(0)
        mHandler.sendEmptyMessage(0)
    }

    companion object {
        const val STYLE_WAITING = 0x01
        const val STYLE_TIMING = 0x02
    }
}
