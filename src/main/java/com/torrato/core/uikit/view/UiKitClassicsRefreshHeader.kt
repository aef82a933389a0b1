/*
 * Pull-down refresh header for SmartRefreshLayout that inflates uikit_refresh_header_view, keeps
 * its image and text views, and reacts to the layout's state changes. onStateChanged hides the
 * text first, then starts a rotation on PullDownToRefresh and RefreshFinish, shows a localized
 * hint on ReleaseToRefresh and stops the rotation on None. Finally it forwards the old and new
 * states to the callback set through setStateCallBack. onFinish holds the finished header for 1000
 * ms before the layout closes it.
 */
package com.torrato.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.torrato.core.uikit.R
import app.runtime.getLogger
import locale.LocaleUtils
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class UiKitClassicsRefreshHeader : LinearLayout, RefreshHeader {

    private var svgaImageView: UiKitSVGAImageView? = null
    private var headerText: TextView? = null
    private var headerView: View? = null
    private var loadingResource: String? = "refresh_header.svga"
    private var finishResource: String? = "refresh_finish.svga"
    /**
     * Optional listener, called on every state change after the header has updated its own views;
     * null means no one is told.
     */
    private var stateCallBack: ((RefreshState?, RefreshState) -> Unit)? = null

    companion object {
        private val TAG: String = UiKitClassicsRefreshHeader::class.java.simpleName
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER
        // Inflated with no parent, then added at MATCH_PARENT in both dimensions so the inflated
        // layout fills the header.
        headerView = inflate(context, R.layout.uikit_refresh_header_view, null)
        svgaImageView = headerView?.findViewById<UiKitSVGAImageView>(R.id.svgaImageView)?.apply {
            setImageResource(R.drawable.meow_loading_pic)
        }
        headerText = headerView?.findViewById(R.id.header_text)
        addView(headerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * 设置控件资源
     * @param loadingResource 刷新时的加载的svga
     * @param finishResource 刷新完成时加载的svga
     */
    fun setResources(loadingResource: String?, finishResource: String?) {
        this.loadingResource = loadingResource
        this.finishResource = finishResource
    }

    fun setStateCallBack(stateCallBack: ((RefreshState?, RefreshState) -> Unit)?) {
        this.stateCallBack = stateCallBack
    }

    private fun startAnim(resource: String) {
        if (svgaImageView?.animation != null) {
            // Unlike the footer, a rotation that has already started is kept rather than replaced,
            // so moving from PullDownToRefresh to RefreshFinish does not restart the spin.
            if (svgaImageView?.animation?.hasStarted() == true) {
                return
            }
        }

        // 创建一个旋转动画
        val anim = RotateAnimation(
            360f, 0f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )

        // 2000 ms per turn, from 360 to 0 degrees about the image's center, repeating until
        // stopAnim cancels it.
        anim.duration = 2000
        anim.repeatCount = Animation.INFINITE // 设置动画循环执行

        // 启动动画
        svgaImageView?.startAnimation(anim)
    }

    private fun stopAnim() {
        if (svgaImageView?.animation != null) {
            svgaImageView?.animation?.cancel()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Hidden on every change, so the hint is visible only while the state is ReleaseToRefresh;
        // the next state change hides it again.
        headerText?.visibility = GONE
        when (newState) {
            RefreshState.None -> {
                stopAnim()
            }

            RefreshState.PullDownToRefresh -> {
                val isEmpty = loadingResource.isNullOrEmpty()
                if (!isEmpty) {
                    startAnim(loadingResource ?: "refresh_header.svga")
                }
            }

            RefreshState.ReleaseToRefresh -> {
                headerText?.visibility = VISIBLE
                headerText?.text = LocaleUtils.getString(R.string.uikit_pull_down_refresh)
            }

            RefreshState.RefreshFinish -> {
                // A null or empty finish name set through setResources skips starting the rotation
                // at RefreshFinish.
                val isEmpty = finishResource.isNullOrEmpty()
                if (!isEmpty) {
                    startAnim(finishResource ?: "refresh_finish.svga")
                }
            }

            else -> {
            }
        }

        // Invoked after the local handling, so the listener sees the text visibility and rotation
        // already updated for newState.
        stateCallBack?.invoke(oldState,newState)
        getLogger().i(TAG, " onStateChanged  ::  newState =  $newState ")
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
        getLogger().i(TAG, "  onStartAnimator ")
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        getLogger().i(TAG, "  onFinish ")
        // The layout waits 1000 ms after refresh ends before closing the header, which keeps the
        // finish state on screen for a second.
        return 1000
    }

    override fun getView(): View {
        return this//真实的视图就是自己，不能返回null
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate //指定为平移，不能null
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }

    /**
     * False, so the layout treats horizontal drags as unsupported and onHorizontalDrag does
     * nothing.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

}
