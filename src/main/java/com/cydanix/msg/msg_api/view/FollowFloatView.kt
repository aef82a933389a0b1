/*
 * Shows a bottom-anchored floating bar with follow and close controls that slides in and out.
 * show() resets both animations and plays the slide-in, whose start listener makes the view
 * visible; hide() plays the slide-out, whose end listener sets GONE and calls detachParent().
 * bindData() clears the two text fields and routes follow and close taps to caller-supplied
 * callbacks. designLayoutParams() picks full-width, bottom-aligned params matching the parent
 * container type.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.torrato.core.uikit.view.UikitDynamicAddView
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewFollowFloatBinding

class FollowFloatView : UikitDynamicAddView {

    private var mBinding: MsgViewFollowFloatBinding? = null
    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null

    /**
     * Loads both animations and attaches their listeners; show() and hide() never set visibility
     * themselves, so all visibility changes come from these listeners.
     */
    private fun initAnimation() {
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_in_bottom)
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.msg_slide_out_bottom)
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            // Runs only if the slide-out finishes; a cancelled run leaves the view in place.
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }

    constructor(context: Context) : super(context) {
        initAnimation()
        // The layout is inflated with this view as its root, so the binding finds the child views
        // inside this view.
        mBinding = MsgViewFollowFloatBinding.bind(
                View.inflate(
                        getContext(),
                        R.layout.msg_view_follow_float,
                        this
                )
        )
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initAnimation()
        mBinding = MsgViewFollowFloatBinding.bind(
                View.inflate(
                        getContext(),
                        R.layout.msg_view_follow_float,
                        this
                )
        )
    }

    fun bindData(
            utils: MsgViewUtils,
            doAction: () -> Unit,
            closeAction: () -> Unit
    ) {
        // Clears both texts; a later call replaces the click listeners, so only the latest
        // callbacks fire.
        mBinding?.titleText?.text = null
        mBinding?.descText?.text = null

        mBinding?.followText?.setOnClickListener {
            doAction.invoke()
        }
        mBinding?.closeIcon?.setOnClickListener {
            closeAction.invoke()
        }
    }

    override fun designLayoutParams(lps: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // Under a RelativeLayout the bar spans the full width, wraps its content height and sits
        // on the bottom edge.
        if (mParent is RelativeLayout) {
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.alignWithParent = true
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            return lp
        } else if (mParent is FrameLayout) {
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.BOTTOM
            return lp
        }
        return lps
    }

    fun hide() {
        // The animation runs asynchronously, so the view stays visible until the end listener
        // fires.
        startAnimation(slideOutAnim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any animation that is still running once the view leaves the window.
        slideInAnim?.cancel()
        slideOutAnim?.cancel()
    }

    fun show() {
        // Resetting both animations lets the slide-in start from its first frame, even after an
        // earlier hide.
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
    }


}
