/*
 * Loading footer for a SmartRefreshLayout list that holds one centered image view and spins it
 * while the user pulls up to load. The layout drives it through onStateChanged, which starts a
 * rotation on PullUpToLoad, cancels it on None and logs every new state. The other callbacks are
 * empty or return fixed answers. setResources only swaps the stored names, and a non-empty loading
 * name is what allows the spin to start.
 */
package com.torrato.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.torrato.core.uikit.R
import app.runtime.RefreshManager
import com.cydanix.DensityUtil as DensityUtils
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class UiKitClassicsRefreshFooter : LinearLayout, RefreshFooter {

    private var svgaImageView: UiKitSVGAImageView? = null
    private var headerText: TextView? = null
    /**
     * Default loading name; if setResources sets it to null or empty, PullUpToLoad no longer
     * starts the rotation.
     */
    private var loadingResource: String? = "refresh_footer.svga"
    private var finishResource: String? = "refresh_finish.svga"

    companion object {
        private val TAG: String = UiKitClassicsRefreshFooter::class.java.simpleName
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
        svgaImageView = UiKitSVGAImageView(context).apply {
            setImageResource(R.drawable.meow_loading_pic)
        }
        // The image is 30 by 30 in DensityUtils.dp units and centered; it is the only child added,
        // so the footer shows no text.
        val rlp = LayoutParams(DensityUtils.dp(30f), DensityUtils.dp(30f))
        val margin = DensityUtils.dp(5f)
        rlp.gravity = Gravity.CENTER
        headerText = TextView(context).apply {
            text = "刷新"
        }
        addView(svgaImageView, rlp)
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

    private fun startAnim(resource: String) {
        // Any rotation already on the view is cancelled before a new one is attached, so each call
        // restarts from the first frame.
        if (svgaImageView?.animation != null) {
            svgaImageView?.animation?.cancel()
        }

        // 创建一个旋转动画
        val anim = RotateAnimation(
            360f, 0f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )

        // One full turn every 2000 ms, i.e. 180 degrees per second, from 360 down to 0 about the
        // image's center, repeated until stopAnim cancels it.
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
        when (newState) {
            // None is the idle state after loading ends; states such as loading itself fall into
            // else and leave the rotation running.
            RefreshState.None -> {
                stopAnim()
            }

            RefreshState.PullUpToLoad -> {
                val isEmpty = loadingResource.isNullOrEmpty()
                if (!isEmpty) {
                    // The fallback never applies, because the emptiness check above already
                    // excluded null.
                    startAnim(loadingResource ?: "refresh_footer.svga")
                }
            }

            else -> {}
        }
        RefreshManager.logger.i(TAG, " onStateChanged  ::  newState =  $newState ", )
    }

    override fun getView(): View {
        return this//真实的视图就是自己，不能返回null
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move along with the content as it is pulled.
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

    override fun onStartAnimator(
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

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Zero milliseconds of finish delay, so the layout closes the footer as soon as loading
        // ends.
        return 0
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Returning false tells the layout this footer does not handle the no-more-data state
        // itself.
        return false
    }
}
