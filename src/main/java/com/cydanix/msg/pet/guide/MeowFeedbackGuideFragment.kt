/*
 * Shows a transparent full-screen guide that points a finger at an anchor view and then shows a
 * feedback popup. The caller must call updateAnchorViewLocation before onViewCreated, because that
 * method lays out the top and bottom masks, the finger and the popup from the stored anchor data.
 * onResume starts the wave and finger animations and enters the wave stage. The popup appears
 * after two seconds or on the first tap. The next tap closes the guide, and so does the end of the
 * finger animation.
 */
package com.cydanix.msg.pet.guide

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.viewmodel.CreationExtras

import com.torrato.base.common.utils.ScreenUtil
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.cydanix.msg.pet.PetTags
import com.cydanix.msg.pet.R as PetR
import com.cydanix.msg.pet.databinding.MsgFragmentFeedbackGuideBinding

import app.dialog.DialogManager

/**
 * 互动引导
 */
class MeowFeedbackGuideFragment : BaseDialogFragment(), Animation.AnimationListener {
    private lateinit var mViewBinding: MsgFragmentFeedbackGuideBinding
    /**
     * x and y hold the anchor's measured width and height, not coordinates.
     */
    private var x = 0
    private var y = 0
    /**
     * Receives the anchor's window position as [left, top]. It stays (0, 0) if no anchor was set
     * before layout.
     */
    private val region: IntArray = intArrayOf(0, 0)
    @Volatile
    private var stage = -1
        set(value) {
            PetTags.petTag.d(TAG, "stage=$value")
            field = value
        }

    companion object {
        const val TAG = "MeowFeedbackGuideFragment"
        private const val STAGE_WAVE = 1
        private const val STAGE_POP = 2
    }

    override fun getWindowAnim(): Int {
        return 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so the dialog is built with the full-screen
        // theme.
        setStyle(STYLE_NORMAL, com.torrato.core.uikit.R.style.UiKit_Dialog_FullScreen);
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            // No dim and no background, so everything outside the child views shows the screen
            // beneath.
            it.setDimAmount(0f);
            it.setBackgroundDrawable(null);
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = MsgFragmentFeedbackGuideBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.fingerWaveView.stop()
        mViewBinding.fingerImage.clearAnimation()
    }

    override fun onResume() {
        super.onResume()

        val waveView = mViewBinding.fingerWaveView
        waveView.setColor(resources.getColor(com.torrato.core.uikit.R.color.uikit_green_blue))
        waveView.setSpeed(600)
        DialogManager.setDelays(1800L)
        waveView.start()

        val animation = AnimationUtils.loadAnimation(requireContext(), PetR.anim.msg_anim_guide_finger)
        mViewBinding.fingerImage.animation = animation
        // onAnimationEnd dismisses the guide, so the finger animation's length limits how long the
        // guide stays open.
        animation.setAnimationListener(this)
        animation.start()

        // A tap before this point falls into the else branch and is only logged.
        stage = STAGE_WAVE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val NORMAL_SIZE = 102.toPx()//手指区域大小
        val SCREEN_WIDTH = ScreenUtil.screenWidth
        val SCREEN_HEIGHT = ScreenUtil.screenHeight + NORMAL_SIZE
        //布局测量
        mViewBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(SCREEN_HEIGHT, View.MeasureSpec.EXACTLY)
        )

        // This is the anchor's bottom edge plus 8dp. For example, with top 500px, height 120px and
        // 8dp at 24px, it gives 644px. The top mask ends at the anchor's top, so the anchor's band
        // stays uncovered.
        val startY = region[1] + y + 8.toPx()
        //topRect
        mViewBinding.topView.let {
            (it.layoutParams as MarginLayoutParams).apply {
                marginStart = 0
                topMargin = 0
                height = region[1]
                width = SCREEN_WIDTH
                it.layoutParams = this
            }
        }

        //bottomRect:
        mViewBinding.bottomView.let {
            (it.layoutParams as MarginLayoutParams).apply {
                marginStart = 0
                topMargin = startY
                width = SCREEN_WIDTH
                height = SCREEN_HEIGHT - startY
                it.layoutParams = this
            }
        }

        //finger:
        mViewBinding.fingerContainer.let {
            // Left edge plus half the width gives the anchor's horizontal centre.
            val roomX = region[0] + x / 2 + 0
            val roomY = region[1] + 16.toPx()

            (it.layoutParams as MarginLayoutParams).apply {
                marginStart = roomX
                topMargin = roomY
                width = SCREEN_WIDTH
                height = NORMAL_SIZE
                it.layoutParams = this
            }
        }

        //弹窗部分
        mViewBinding.feedbackPopBinding.root.let {
            // Measuring with unspecified specs gives the popup's content size, which the centring
            // below uses.
            it.measure(0, 0)
            //每次都先归位
            mViewBinding.feedbackPopBinding.popImage.rotation = 0f;

            (it.layoutParams as MarginLayoutParams).apply {
                // For example, left 100, anchor width 200, popup width 300 and 28dp at 84px give
                // 100+100-150+84 = 134.
                val popwinX = region[0] + x / 2 - it.measuredWidth / 2 + 28.toPx()
                // Centres the popup vertically on the anchor's top edge. The margin goes negative
                // when the anchor sits near the top.
                val popwinY = region[1] - it.measuredHeight / 2

                marginStart = popwinX
                topMargin = popwinY
                width = it.measuredWidth
                height = it.measuredHeight
                it.layoutParams = this
            }

            //弹窗动画,delayed
            val postDelayTask = Runnable { showPopState() }
            // The Runnable is kept in a variable so the tap handler can cancel this exact task.
            it.postDelayed(postDelayTask, 2000L)//评价弹窗显示间隔为两秒钟

            //点击：波纹阶段立即显示评价弹窗，弹窗阶段关闭引导
            mViewBinding.root.setOnClickListener(object : NoDoubleClickListener(200) {
                override fun onNoDoubleClick(v: View?) {
                    when (stage) {
                        STAGE_WAVE -> {
                            PetTags.petTag.d(TAG, "STAGE_WAVE")
                            // Cancelling first stops the pending task from calling showPopState a
                            // second time.
                            it.removeCallbacks(postDelayTask)
                            showPopState()
                        }

                        STAGE_POP -> {
                            PetTags.petTag.d(TAG, "STAGE_POP")
                            dismissAllowingStateLoss()
                        }

                        else -> {
                            PetTags.petTag.d(TAG, "STAGE_UNKNOWN  $stage")
                        }
                    }
                }
            })
        }
    }

    /**
     * Called by both the delayed task and a wave-stage tap. After it runs, the next tap dismisses
     * the guide.
     */
    internal fun showPopState() {
        mViewBinding.feedbackPopBinding.root.visibility = View.VISIBLE
        stage = STAGE_POP
    }

    /**
     * Call this before the view is created. An anchor that has not been measured yet yields a
     * width and height of 0.
     */
    fun updateAnchorViewLocation(anchor: View) {
        this.x = anchor.measuredWidth
        this.y = anchor.measuredHeight
        anchor.getLocationInWindow(region)
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Closes the guide when the finger animation finishes, whatever the current stage.
        dismissAllowingStateLoss()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
