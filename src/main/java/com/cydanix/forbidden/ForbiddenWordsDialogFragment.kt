/*
 * Shows a centered dialog with a message and a countdown to a deadline. The outer fragment calls
 * Router.inject to fill content and time, then puts ContentFragment in its container. The child
 * reads both fields from its parent once, when its view is created. A main-looper Handler then
 * refreshes the remaining time every second, and the confirm button dismisses the parent.
 */
package com.cydanix.forbidden

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torrato.base.common.utils.DateUtils
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.R
import com.cydanix.view.MeowCenterDialogFragment
import locale.LocaleUtils
import app.router.Router
import time.TimeUtils
import app.runtime.applyStyle

class ForbiddenWordsDialogFragment : MeowCenterDialogFragment() {
    var content: String? = null
    var time: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the child view is created, because ContentFragment reads content and
        // time only once, in its own onViewCreated.
        Router.inject(this)
        val fl = ContentFragment()
        childFragmentManager.beginTransaction()
            .replace(com.cydanix.widget.R.id.dialog_fl_container, fl)
            .commit()
    }

    override fun getTitle(): Int {
        return com.torrato.language_api.R.string.instructions
    }

    class ContentFragment : Fragment(), Handler.Callback {
        private var tvCountdown: TextView? = null
        private val mHandler = Handler(Looper.getMainLooper(), this)
        private var startTime: Long = 0


        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_forbidden_words_content, container, false)
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Drops pending ticks so that handleMessage no longer writes to the TextView of a
            // destroyed view.
            mHandler.removeCallbacksAndMessages(null)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val parent = parentFragment as? ForbiddenWordsDialogFragment?
            view.findViewById<TextView>(R.id.dialog_fb_tv_title)?.text = parent?.content ?: ""
            tvCountdown = view.findViewById<TextView>(R.id.dialog_fb_tv_time)
            // The parent time is treated as epoch seconds: a time equal to now plus 90 gives a
            // count of 90. A missing time gives a large negative count, so the first tick stops at
            // once and no countdown text is shown.
            startTime = (parent?.time ?: 0L) - TimeUtils.currentTimeMillis() / 1000

            // The first tick arrives after 100 ms; handleMessage schedules each later tick 1000 ms
            // after the previous one.
            mHandler.sendEmptyMessageDelayed(0, 100)
            view.findViewById<TextView>(R.id.dialog_fb_btn_confirm)!!.apply {
                applyStyle(this)
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        parent?.dismiss()
                    }
                })
            }
        }

        override fun handleMessage(msg: Message): Boolean {
            // Decrements before displaying, so a start of 90 first shows 89. Once the count drops
            // below zero, no new message is posted and the last text stays on screen.
            startTime--
            if (startTime < 0) {
                return false
            }
            val timePrefix = LocaleUtils.getString(com.torrato.language_api.R.string.time_remaining)
            val dayFormat = LocaleUtils.getString(com.torrato.language_api.R.string.keepsake_day)
            tvCountdown?.text = "$timePrefix : ${DateUtils.formatDuration(startTime.toInt(), dayFormat)}"
            mHandler.sendEmptyMessageDelayed(0, 1000)
            return false
        }
    }
}
