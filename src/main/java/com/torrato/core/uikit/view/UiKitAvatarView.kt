/*
 * Shows a user avatar as either a static image loaded through GlideImageLoader or an SVGA
 * animation with the avatar image injected into it, plus a tag label, an online-state dot and a
 * wave animation. Each of the three public show methods picks static or animated mode by checking
 * whether its second argument is null or empty. Each animated helper stops any running effect,
 * sets the loop count to -1 and starts a new effect. The Config state, set through config or
 * showStaticAvatarAsDefault, is read only by the path-based animation. The wave stays hidden until
 * startWave, and detaching from the window stops the SVGA effect.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.GlideImageLoader
import com.torrato.core.common.bean.BaseBean
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.UikitViewAvatarBinding
import java.net.URL

/**将 对用户头像svga动效，标签，在线状态，波浪动效 做了封装
 * */
open class UiKitAvatarView : ConstraintLayout {
    /**
     * Every SVGA call injects the avatar image under this dynamic key.
     */
    private val dynamicImageKey = "avatar"
    private var _config = Config()
    private var binding: UikitViewAvatarBinding? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // All three constructors chain to the three-argument one, so this runs once per view;
        // attaching to this layout makes the inflated views its children.
        binding = UikitViewAvatarBinding.inflate(LayoutInflater.from(context), this, true)
        initWaveView()
    }

    val onlineStateView: View?
        /**获取在线状态view*/
        get() = binding?.onlineStateView
    val staticAvatarView: ImageView?
        /**获取静态头像view*/
        get() = binding?.avatarImage
    val tagView: TextView?
        get() = binding?.tagText
    val waveView: UiKitWaveView?
        get() = binding?.waveView
    val svgaAvatarView: UiKitSVGAImageView?
        get() = binding?.svgaAvatar

    private fun initWaveView() {
        // The wave stays hidden and idle until startWave makes it visible and starts it.
        binding?.waveView?.setAutoPlay(false)
        binding?.waveView?.setSpeed(800)
        binding?.waveView?.visibility = GONE
    }

    /**
     * Edits the tag's existing params object in place, without reassigning layoutParams or calling
     * requestLayout.
     */
    private fun setBottomAlignView(bottomToBottom: Int) {
        val params = tagView?.layoutParams as? LayoutParams
        params?.bottomToBottom = bottomToBottom
    }


    private fun showGuardAvatar(gid: String, url: String) {
        // INVISIBLE keeps the static image's space in the layout while the animation covers it;
        // URL(url) throws MalformedURLException for a string it cannot parse.
        staticAvatarView?.visibility = INVISIBLE
        svgaAvatarView?.visibility = VISIBLE
        svgaAvatarView?.stopEffect()
        svgaAvatarView?.setmLoops(-1)
        svgaAvatarView?.showEffectTo(
            URL(url), arrayOf(dynamicImageKey), arrayOf(gid),
            intArrayOf(UiKitSVGAImageView.SETUP_IMAGE_TYPE), true, null
        )
    }

    /**
     * Same sequence as showGuardAvatar, but url is passed as a plain string with a different
     * argument order, so no URL parsing happens here.
     */
    private fun showGuardAvatarWithAssert(gid: String, url: String) {
        staticAvatarView?.visibility = INVISIBLE
        svgaAvatarView?.visibility = VISIBLE
        svgaAvatarView?.stopEffect()
        svgaAvatarView?.setmLoops(-1)
        svgaAvatarView?.showEffectTo(
            url, arrayOf(dynamicImageKey), arrayOf(gid), true,
            intArrayOf(UiKitSVGAImageView.SETUP_IMAGE_TYPE), null
        )
    }

    private fun showGuardAvatarWithPath(avatar: String, url: String) {
        // The static image is shown behind the animation only when the config flag is set; onError
        // shows it anyway as the fallback.
        if (_config.showStaticAvatarAsDefault) {
            staticAvatarView?.visibility = VISIBLE
            GlideImageLoader.loadUrlWithOptions(
                staticAvatarView,
                avatar,
                R.drawable.uikit_img_avatar_default_circle,
                true
            )
        } else {
            staticAvatarView?.visibility = INVISIBLE
        }
        svgaAvatarView?.visibility = VISIBLE
        svgaAvatarView?.stopEffect()
        svgaAvatarView?.setmLoops(-1)

        svgaAvatarView?.showEffectWithPathTo(
            url, arrayOf(dynamicImageKey), arrayOf(avatar),
            intArrayOf(UiKitSVGAImageView.SETUP_IMAGE_TYPE),
            true, object : UiKitSVGAImageView.EffectCallback {
                override fun onSuccess(svga: UiKitSVGAImageView) {
                    // With useStepTo true and stepToFramePercent 0.5, the loaded animation is
                    // stepped to 0.5 and stepToAutoPlay is passed on.
                    if (_config.useStepTo) {
                        svga.stepToPercentage(_config.stepToFramePercent, _config.stepToAutoPlay)
                    }
                }

                override fun onError() {
                    staticAvatarView?.visibility = VISIBLE
                    GlideImageLoader.loadUrlWithOptions(
                        staticAvatarView,
                        avatar,
                        R.drawable.uikit_img_avatar_default_circle,
                        true
                    )
                }

            })
    }

    private fun showStaticAvatar(avatar: String?) {
        staticAvatarView?.visibility = VISIBLE
        // GONE removes the animation from layout but does not call stopEffect.
        svgaAvatarView?.visibility = GONE
        GlideImageLoader.loadUrlWithOptions(
            staticAvatarView, avatar,
            R.drawable.uikit_img_avatar_default_circle, true
        )
    }

    /**
     * Applies the block to the same Config instance, so settings accumulate across calls and
     * affect only later showAvatarWithPath calls.
     */
    fun config(init: Config.() -> Unit) {
        init(_config)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svgaAvatarView?.stopEffect()
    }

    fun setMargin(margin: Int, svgaMargin: Int) {
        // The non-safe casts throw if either view or its params is null or not MarginLayoutParams;
        // the params are changed in place and not reassigned.
        val params = staticAvatarView?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin
        params.bottomMargin = margin
        params.leftMargin = margin
        params.rightMargin = margin
        val svgaParams = svgaAvatarView?.layoutParams as ViewGroup.MarginLayoutParams
        svgaParams.topMargin = svgaMargin
        svgaParams.bottomMargin = svgaMargin
        svgaParams.leftMargin = svgaMargin
        svgaParams.rightMargin = svgaMargin
    }

    fun setPadding(padding: Int, svgaPadding: Int) {
        staticAvatarView?.setPadding(padding, padding, padding, padding)
        svgaAvatarView?.setPadding(svgaPadding, svgaPadding, svgaPadding, svgaPadding)
    }

    /**设置默认头像的边框
     * */
    fun setStaticAvatarBorder() {
        staticAvatarView?.setBackgroundResource(R.drawable.uikit_avatar_ring_bg)
    }

    /**url为空时展示静态头像，否则展示svga动效头像
     * */
    fun showAvatar(avatar: String?, url: String?) {
        if (url.isNullOrEmpty()) {
            showStaticAvatar(avatar)
        } else {
            // A null avatar becomes an empty string before it is injected as the dynamic image.
            showGuardAvatar(avatar ?: "", url)
        }
    }

    /**directory为空时展示静态头像，否则按directory展示svga动效头像
     * */
    fun showAvatarWithAssert(avatar: String?, directory: String?) {
        if (directory.isNullOrEmpty()) {
            showStaticAvatar(avatar)
        } else {
            showGuardAvatarWithAssert(avatar ?: "", directory)
        }
    }

    /**url是本地地址*/
    fun showAvatarWithPath(avatar: String?, url: String?) {
        if (url.isNullOrEmpty()) {
            showStaticAvatar(avatar)
            // Re-anchors the tag's bottom to whichever avatar view is shown in this mode.
            setBottomAlignView(R.id.iv_avatar)
        } else {
            showGuardAvatarWithPath(avatar ?: "", url)
            setBottomAlignView(R.id.svga_avatar)
        }
    }

    /**展示时，如果svga头像可见，那么margin就是margin，否则是guardMargin
     * */
    fun showOnline(show: Boolean, gravity: Int? = Gravity.BOTTOM, margin: Int = 0, guardMargin: Int = 0) {
        val stateVisibility = if (show) VISIBLE else GONE
        onlineStateView?.visibility = stateVisibility
        val rightTo = R.id.iv_avatar
        // With the animation visible, margin 4 and guardMargin 8, useMargin is 4; with it hidden
        // or GONE, useMargin is 8.
        val useMargin = if (svgaAvatarView?.visibility == VISIBLE) margin else guardMargin
        // A gravity other than BOTTOM or TOP, including null, changes only visibility; both
        // branches anchor to the static image and set -1 (unset) on the opposite vertical
        // constraint.
        if (gravity == Gravity.BOTTOM) {
            val params = onlineStateView?.layoutParams as? LayoutParams
            params?.rightToRight = rightTo
            params?.bottomToBottom = rightTo
            params?.topToTop = -1
            params?.rightMargin = useMargin
            params?.bottomMargin = useMargin
            // Reassigning the mutated params makes the view apply the new constraints.
            onlineStateView?.layoutParams = params
        }
        if (gravity == Gravity.TOP) {
            val params = onlineStateView?.layoutParams as? LayoutParams
            params?.rightToRight = rightTo
            params?.topToTop = rightTo
            params?.rightMargin = useMargin
            params?.topMargin = useMargin
            params?.bottomToBottom = -1
            onlineStateView?.layoutParams = params
        }
    }

    /**设置成false时，展示svga头像期间不显示静态头像*/
    fun showStaticAvatarAsDefault(show: Boolean) {
        _config.showStaticAvatarAsDefault = show
    }

    fun showTag(tag: String?) {
        // Text is set even when hidden, so an empty tag also clears the previous text.
        tagView?.visibility = if (tag.isNullOrEmpty()) GONE else VISIBLE
        tagView?.text = tag
    }

    fun startWave() {
        waveView?.visibility = VISIBLE
        waveView?.start()
    }

    fun stopAvatarEffect() {
        svgaAvatarView?.stopEffect()
    }

    fun stopWave() {
        waveView?.stop()
        waveView?.visibility = GONE
    }

    /**
     * Defaults show the static image behind animations and skip stepping after load.
     */
    class Config : BaseBean() {
        var showStaticAvatarAsDefault = true
        var useStepTo = false
        var stepToFramePercent = 0.0
        var stepToAutoPlay = false
    }



}
