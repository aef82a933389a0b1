/*
 * Shows a follow-back card with the sender's avatar and nickname plus a seconds countdown label.
 * bindData fills the views, wires the follow-back and close buttons to the close callback given
 * through setListener, and restarts the countdown from scratch. Hiding the view with GONE stops
 * the countdown. When the countdown ends it only stops; it never calls close itself.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.image.GlideImageLoader
import app.router.Router
import com.torrato.core.common.event.moment.FollowMeMsgData
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.TopFollowMeBinding
import kotlin.math.ceil

class TopFollowMeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : CardView(context, attrs, defStyleAttr) {

    /**
     * Read at click time, so setListener may be called before or after bindData; while null, a
     * follow-back tap still navigates but nothing closes.
     */
    internal var close: (() -> Unit)? = null
    private var binding: TopFollowMeBinding? = null
    private var mTimer: CountDownTimer? = null

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    init {
        // With a non-null root, View.inflate attaches the layout under this card and returns the
        // card, so the binding finds its children through it.
        binding = TopFollowMeBinding.bind(View.inflate(context, R.layout.top_follow_me, this))
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun bindData(data: FollowMeMsgData?) {
        GlideImageLoader.loadUrlWithOptions(binding?.avatarImage, data?.avatar_url, circle = true)
        binding?.nicknameText?.text = data?.nickname ?: ""
        binding?.followBackText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // member_id comes from data?.user_id, so binding null data still routes, just with
                // a null id.
                Router.build("/member/follow")
                        .addParameterWithType("member_id", data?.user_id)
                        .go()
                close?.invoke()
            }
        })

        // Cancelling first nulls mTimer, so startTimer always builds a fresh timer and a rebind
        // never keeps a half-run countdown.
        cancelTimer()
        startTimer()

        binding?.closeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                close?.invoke()
            }
        })
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE stops the timer; INVISIBLE leaves it ticking. This callback also fires when an
        // ancestor's visibility changes.
        if(visibility == View.GONE) {
            cancelTimer()
        }
    }
    private fun startTimer() {
        binding?.countDownText?.text = "5s"
        if (mTimer == null) {
            // Five steps of 1.3 seconds each
            mTimer = FollowMeCountdown((1300 * 5).toLong(), (1300).toLong())
        }
        mTimer?.start()
    }

    private fun cancelTimer() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
    }



    fun setListener(close: () -> Unit) {
        this.close = close
    }

    inner class FollowMeCountdown(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // The remaining time is counted in 1.3 s steps and rounded up: 6499 ms gives 4.99,
            // shown as "5s", and 5199 ms gives 3.99, shown as "4s".
            val seconds = millisUntilFinished.toDouble() / (1300)

            binding?.countDownText?.text = "${ceil(seconds).toLong()}s"
        }

        override fun onFinish() {
            // The label keeps the last tick's text.
            cancel()
        }
    }

}
