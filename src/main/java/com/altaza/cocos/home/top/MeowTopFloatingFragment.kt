/*
 * Shows a temporary banner over the activity content that hosts one of three content fragments
 * chosen by type, and removes itself on timeout, swipe, tap or close. show builds the arguments
 * and adds the banner. onViewCreated picks the content fragment, passes the same arguments down
 * and schedules removal after six seconds. Every dismissal goes through refreshDismissRunnable,
 * which replaces any pending removal on the main-thread handler. The swipe direction only picks
 * which exit animation onCreateAnimation plays, and taps reach the content through
 * OnTopClickListener.
 */
package com.altaza.cocos.home.top

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R.drawable
import com.cydanix.R
import com.cydanix.databinding.MeowFragmentTopFloatingBinding
import com.cydanix.msg.msg_api.R.anim
import app.image.GlideImageLoader
import java.io.Serializable
import app.login.verify.LoginLogger
import navigation.NavigatorHolder
import app.util3.AppContext

class MeowTopFloatingFragment() : Fragment() {
    private lateinit var mViewBinding: MeowFragmentTopFloatingBinding

    private val mMainHander = Handler(Looper.getMainLooper())

    /**
     * Removes this banner through the navigator's fragment manager; commitAllowingStateLoss lets
     * the removal go through even after state has been saved, for example when the timeout fires
     * in the background.
     */
    private val mDismissRunnable = Runnable {
        NavigatorHolder.getFragmentManager()?.beginTransaction()?.remove(this)
            ?.commitAllowingStateLoss()
    }

    /**
     * Set by the touch listener before removal is posted, so the exit animation matches the swipe;
     * defaults to sliding up.
     */
    private var outAnim: Int = anim.msg_slide_out_top
    /**
     * Swipe threshold: a move of more than 16 converted by toPx counts as a swipe.
     */
    private val distance = 16.toPx()


    /**
     * Ignores nextAnim: loads slide-in on enter and the current outAnim on exit.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return AnimationUtils.loadAnimation(
            AppContext.getAppContext(),
            if (enter) anim.msg_slide_in_top else outAnim
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = MeowFragmentTopFloatingBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending removal so it cannot run after the view is gone.
        mMainHander.removeCallbacksAndMessages(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured by the touch listener and shared across the events of one gesture.
        var xStart = 0f
        var yStart = 0f
        var xEnd = 0f
        var yEnd = 0f
        // 滑动超过 distance 时选择退出动画并关闭，单击则交给内容页处理
        mViewBinding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                xStart = event.x
                yStart = event.y
            }
            // On MOVE and UP the offset from the DOWN point is checked up first, then left, then
            // right. For example, DOWN at y 200 and MOVE at y 150 with distance 40 gives 50 > 40,
            // so it slides out top. Downward swipes never count.
            val scrolled = if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
                xEnd = event.x
                yEnd = event.y
                when {
                    (yStart - yEnd) > distance -> {
                        outAnim = anim.msg_slide_out_top
                        true
                    }

                    (xStart - xEnd) > distance -> {
                        outAnim = anim.msg_slide_out_left
                        true
                    }

                    (xEnd - xStart) > distance -> {
                        outAnim = anim.msg_slide_out_right
                        true
                    }

                    else -> false
                }
            } else {
                false
            }
            LoginLogger.logger.d(TAG, "on Touch $scrolled")
            // A swipe dismisses at once, even mid-gesture on MOVE; an UP that is not a swipe
            // counts as a tap, dismisses and forwards the click to the content fragment.
            if (scrolled) {
                refreshDismissRunnable(0)
            } else if (event.action == MotionEvent.ACTION_UP) {
                refreshDismissRunnable(0)
                (childFragmentManager.findFragmentByTag(CONTENT_TAG) as OnTopClickListener).onClick()
            }
            // Always consumes the event so the root keeps receiving the whole gesture.
            return@setOnTouchListener true
        }
        // A missing type gives -1, which matches no content fragment.
        val type = arguments?.getInt(KEY_FLOAT_TYPE, -1) ?: -1
        val contentFragment = when (type) {
            TYPE_PUSH_MSG -> MeowMsgTopFragment()

            TYPE_GAME_INVITE -> MeowGameInviteTopFragment()

            TYPE_GAME_ONLINE_MATCH -> MeowGameOnlineMatchTopFragment()
            else -> null
        }
        // Without content the banner is removed immediately; otherwise it stays six seconds unless
        // dismissed earlier.
        val delay = if (contentFragment == null) {
            0L
        } else {
            // The content fragment reads the same FLOAT_DATA entry from these arguments.
            contentFragment.arguments = arguments
            childFragmentManager.beginTransaction()
                .replace(R.id.meow_top_float_container, contentFragment, CONTENT_TAG).commit()
            6_000L
        }
        refreshDismissRunnable(delay)
        GlideImageLoader.loadResource(mViewBinding.msgTopIvClose, drawable.uikit_ic_close)
        mViewBinding.msgTopIvClose.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                refreshDismissRunnable(0)
            }
        })
    }

    companion object {
        const val TAG = "MeowTopFloatingFragment"
        const val KEY_FLOAT_DATA = "FLOAT_DATA"
        private const val KEY_FLOAT_TYPE = "FLOAT_TYPE"
        const val TYPE_PUSH_MSG = 0
        const val TYPE_GAME_INVITE = 1

        fun newInstance(bundle: Bundle): MeowTopFloatingFragment {
            return MeowTopFloatingFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Packs type and data into the arguments and adds a new banner over android.R.id.content;
         * nothing happens if the navigator has no fragment manager.
         */
        fun show(type: Int, data: Serializable) {
            val bundle = Bundle()
            bundle.putInt(KEY_FLOAT_TYPE, type)
            bundle.putSerializable(KEY_FLOAT_DATA, data)
            NavigatorHolder.getFragmentManager()?.beginTransaction()
                ?.add(android.R.id.content, newInstance(bundle), "TopFloatView")
                ?.commit()
        }

        private const val CONTENT_TAG = "MeowTopFloatingContentFragment"

        const val TYPE_GAME_ONLINE_MATCH = 2

        /**
         * JvmStatic lets Java call this as a static method; it just forwards to show.
         */
        @JvmStatic
        fun showFragment(type: Int, data: Serializable) = MeowTopFloatingFragment.show(type, data)
    }

    /**
     * Removing first keeps at most one removal pending; a delay of 0 still posts, so removal runs
     * on a later main-loop pass, not inside the caller.
     */
    internal fun refreshDismissRunnable(delay: Long) {
        mMainHander.removeCallbacks(mDismissRunnable)
        mMainHander.postDelayed(mDismissRunnable, delay)
    }
}
