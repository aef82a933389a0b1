/*
 * Shows a countdown while a game invite waits for an answer, and closes itself on timeout, on a
 * matching reply, or after a successful cancel. onViewCreated works out how many seconds remain
 * from msgTime. It then seeds the main-thread handler, and handleMessage reposts itself once per
 * second with one second less. A PairParam event whose key equals msgId ends the wait early.
 * isTimeout records a requested exit so that onResume can pop the fragment again.
 */
package com.misarix.msg.game

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.net.Resource2
import app.router.Router
import app.runtime.applyStyle
import app.util3.ToastUtils
import backpress.BackPressBlocker
import com.misarix.msg.game.databinding.MsgFragmentGameMatchBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.feature.config.bean.DessertShopConfig
import com.cydanix.view.loadBottomAnimation
import params.PairParam
import event2.EventBus
import locale.LocaleUtils
import navigation.NavigatorHolder
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import time.TimeUtils

class MsgGameMatchFragment : Fragment(), Handler.Callback, BackPressBlocker {
    private val mViewModel: MsgGameViewModel by viewModels()
    private lateinit var mViewBinding: MsgFragmentGameMatchBinding

    /**
     * The fragment is the callback, so every countdown tick runs handleMessage on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper(), this)

    /**
     * Set on timeout or when a reply arrives; onResume pops the fragment again while it stays
     * true.
     */
    private var isTimeout = false

    var memberId: String? = null

    // 消息ID
    var msgId: String? = null

    // 消息时间
    var msgTime: Long = 0L

    private val strFormat: String = LocaleUtils.getString(R.string.echo_api_matching)

    private fun createMessage(time: Long): Message {
        val msg = Message.obtain(mHandler)
        msg.obj = time
        return msg
    }

    override fun handleMessage(msg: Message): Boolean {
        val time = msg.obj as Long
        // For example, a seed of 3 shows (3s), (2s) and (1s) one second apart, and the message
        // carrying 0 pops the fragment.
        if (time < 1) {
            isTimeout = true
            NavigatorHolder.popBackStack(MsgGameMatchFragment::class.java.name)
        } else {
            val nextMsg = Message.obtain(mHandler)
            nextMsg.obj = time - 1
            mViewBinding.matchView.text = "$strFormat(${time}s)"
            mHandler.sendMessageDelayed(nextMsg, 1000L)
        }
        return false
    }

    /**
     * Back is always blocked, so only cancel, timeout or a reply event can close the fragment.
     */
    override fun isBlockBackPress(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return mViewBinding.root.loadBottomAnimation(enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MsgFragmentGameMatchBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the pending ticks stops them from writing to a destroyed binding.
        mHandler.removeCallbacksAndMessages(null)
        EventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGameInvite(event: PairParam) {
        // Any value closes the wait; only "Refuse" also shows a toast.
        if (event.key == msgId) {
            if (event.value == "Refuse") {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.msg_hint_other_refuse_invite))
            }
            isTimeout = true
            NavigatorHolder.popBackStack(MsgGameMatchFragment::class.java.name)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isTimeout) {
            NavigatorHolder.popBackStack(MsgGameMatchFragment::class.java.name)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Router.inject(this)

        // Elapsed seconds since the invite. For example, with inviteCountdown 30 and an invite
        // sent 10 s ago, this is 10.
        val currentTime = (TimeUtils.currentTimeMillis() / 1000) - msgTime
        // A negative age (msgTime ahead of the clock) or an age above the countdown dismisses at
        // once, without registering or starting a countdown.
        if (currentTime !in 0..DessertShopConfig.inviteCountdown) {
            NavigatorHolder.dismissDialog()
            return
        }

        EventBus.register(this)
        // The empty listener consumes taps on the root so they do not fall through to the views
        // behind it.
        mViewBinding.root.setOnClickListener { }

        applyStyle(mViewBinding.cancelView, LocaleUtils.getString(com.torrato.language_api.R.string.cancel))
        mViewBinding.cancelView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // A null or non-numeric memberId is sent as 0, and a null msgId is sent as "".
                mViewModel.cancelMatch(memberId?.toIntOrNull() ?: 0, msgId.orEmpty())
            }
        })

        mViewModel.cancelMatchLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    ToastUtils.showToastText(LocaleUtils.getString(R.string.common_dialog_btn_cancel))
                    NavigatorHolder.dismissDialog()
                }
                is Resource2.Error -> {
                    ToastUtils.showToastText(it.error)
                }
                else -> {}
            }
        }

        // Continuing the example, 30 − 10 = 20, so the label starts at (20s).
        val diffTime = DessertShopConfig.inviteCountdown - currentTime
        mHandler.sendMessage(createMessage(diffTime))
    }
}
