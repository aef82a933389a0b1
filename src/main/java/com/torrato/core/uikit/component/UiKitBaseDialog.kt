/*
 * Base dialog that collects size, position, corner radius, background, entry animation and dim
 * level through setters and applies them to the window in onCreate. The setters only store values,
 * so they take effect only when called before the dialog is first created. onCreate inflates
 * layoutId when it is positive and calls setUiBeforShow, where subclasses can use the setters. It
 * then applies size, background, animation and dim, and last calls initDataAndView.
 */
package com.torrato.core.uikit.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import app.runtime.logger
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R

/**
 * 对话框Base
 *
 * 初始化Dialog状态
 */
abstract class UiKitBaseDialog constructor(baseContext: Context, themeResId: Int = 0) :
    Dialog(baseContext, themeResId) {

    private val TAG: String = this.javaClass.simpleName
    //背景圆角半径
    private var mRudis = 10f.toPx().toFloat()
    //对话框的位置 0中间，1底部
    private var mLocation = 0
    //对话框距离屏幕的宽度占比
    private var mWidthPercent = 0.toDouble()
    //对话框距离屏幕的高度占比
    private var mHeightPercent = 0.toDouble()
    //dialog的宽度 px
    private var mWidth = 0
    //dialog的高度 px
    private var mHeight = 0
    //背景遮罩透明度
    private var mDimAmount = 0.5f
    //背景是否透明
    private var mBackgroundTransparent = false
    //背景颜色
    private var mBackgroundColor = 0
    //动画种类
    private var mAnimType = 0

    /**
     * Values for setLocation and setAnimationType; animation types start at 1, so the default 0
     * means no window animation is set.
     */
    companion object {
        // dialog在屏幕中央显示
        const val LOCATION_CENTER = 0
        // dialog在屏幕底部显示
        const val LOCATION_BOTTOM = 1
        // 缩放动画
        const val ANIMTYPE_ZOOM = 1
        // 左边进入动画
        const val ANIMTYPE_LEFT = 2
        // 上面进入动画
        const val ANIMTYPE_TOP = 3
        // 右边进入动画
        const val ANIMTYPE_RIGHT = 4
        // 底部进入动画
        const val ANIMTYPE_BOTTOM = 5
    }

    //对话框布局资源 id
    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Runs during construction, before onCreate calls setContentView, because requestWindowFeature
     * has to come before content is added.
     */
    init {
        setDialogTheme()
    }

    /**
     * 设置View
     */
    abstract fun initDataAndView()

    /**
     * 设置UI
     */
    abstract fun setUiBeforShow()

    /**
     * 设置Dialog背景透明度
     */
    private fun setDimAmount() {
        if (mDimAmount in 0.0..1.0) {
            val windowManager = window?.attributes
            if (windowManager != null) {
                windowManager.dimAmount = mDimAmount
            }
        }
    }

    /**
     * 设置窗口主题
     */
    fun setDialogTheme() {
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置window背景
        window?.setBackgroundDrawable(ColorDrawable(0))
        // 设置window背景半透明
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * 设置对话框大小
     *
     * @param width  dialog宽度
     * @param height dialog高度
     */
    fun setDialogSize(width: Int, height: Int) {
        // Arguments are in dp and are converted with toPx. A positive width here takes precedence
        // over percentages in setDialogWidthAndHeight.
        mWidth = width.toPx()
        mHeight = height.toPx()
    }

    /**
     * 设置对话框大小
     *
     * @param widthPercent  dialog宽度百分比
     * @param heightPercent dialog高度百分比
     */
    fun setDialogSize(widthPercent: Double,
                      heightPercent: Double) {
        // The call is ignored unless the width share is positive and the height share is not
        // negative; a height share of 0 leaves the window's height untouched.
        if (widthPercent > 0 && heightPercent >= -0) {
            mWidthPercent = widthPercent
            mHeightPercent = heightPercent
        }
    }

    private fun setDialogWidthAndHeight() {
        val wl = window?.attributes
        var dm: DisplayMetrics? = null
        if (context != null && context.resources != null
        ) {
            dm = context.resources.displayMetrics
        }
        // Cases are tried in order. A positive fixed width comes first, with its height used only
        // if positive; then display-based sizing; then the default width.
        if (mWidth > 0 && mHeight >= 0) {
            if (wl != null) {
                wl.width = mWidth
            }
            if (mHeight > 0 && wl != null) {
                wl.height = mHeight
            }
            window?.attributes = wl
        } else if (mLocation == LOCATION_BOTTOM || mWidthPercent > 0 && mHeightPercent >= -0) {
            val display =
                context.resources?.displayMetrics
            if (mLocation == LOCATION_BOTTOM && wl != null) {
                wl.width = display?.widthPixels ?: 0
            }
            // A width percentage overrides the full width set for bottom placement; for example,
            // 0.8 on a 1080 px screen gives 864 px.
            if (mWidthPercent > 0 && wl != null) {
                wl.width = if (display != null) (display.widthPixels * mWidthPercent).toInt() else 0
            }
            if (mHeightPercent > 0 && wl != null) {
                wl.height = if (display != null) (display.heightPixels * mHeightPercent).toInt() else 0
            }
            window?.attributes = wl
        } else {
            if (wl != null) {
                // Screen width minus 72 dp, with 360 converted by toPx when metrics are missing;
                // on a 1080 px screen at density 3 this is 1080 − 216 = 864 px.
                wl.width = (dm?.widthPixels ?: (360 as Number).toPx()) - 72.toPx()
            }
            window?.attributes = wl
        }
    }

    /**
     * @param mRudis 对话框背景圆角半径
     */
    fun setDialogRudis(mRudis: Float) {
        // Negative radii are ignored; accepted values go through toPx like the default of 10.
        if (mRudis >= 0) {
            this.mRudis = mRudis.toPx().toFloat()
        }
    }

    /**
     * @param mLocation 对话框展示位置 LOCATION_BOTTOM底部，LOCATION_CENTER中间
     */
    fun setLocation(mLocation: Int) {
        // No range check is made: other values get neither rounded corners nor bottom gravity, and
        // they do not trigger full-width sizing.
        this.mLocation = mLocation
    }

    /**
     * 设置遮罩背景透明度
     *
     * @param mDimAmount 传入的值为 0f - 1f
     */
    fun setDimAmount(mDimAmount: Float) {
        // Values outside 0..1 are dropped, and the previous amount is kept.
        if (mDimAmount in 0.0..1.0) {
            this.mDimAmount = mDimAmount
        }
    }

    /**
     * 设置背景是否透明
     */
    fun setBackgroundTransparent(backgroundTransparent: Boolean) {
        this.mBackgroundTransparent = backgroundTransparent
    }

    /**
     * 设置背景颜色
     */
    fun setBackgroundColor(backgroundColor: Int) {
        this.mBackgroundColor = backgroundColor
    }

    /**
     * 设置弹窗动画
     *
     * @param mAnimType 弹窗动画种类
     */
    fun setAnimationType(mAnimType: Int) {
        this.mAnimType = mAnimType
    }

    /**
     * 设置动画
     */
    private fun setAnimation() {
        // Any other value, including the default 0, leaves the window's animations unchanged.
        when (mAnimType) {
            ANIMTYPE_ZOOM -> window?.setWindowAnimations(R.style.uikit_dialog_zoom)
            ANIMTYPE_LEFT -> {
                window?.setWindowAnimations(R.style.uikit_dialog_anim_left)
            }
            ANIMTYPE_TOP -> {
                window?.setWindowAnimations(R.style.uikit_dialog_anim_top)
            }
            ANIMTYPE_RIGHT -> {
                window?.setWindowAnimations(R.style.uikit_dialog_anim_right)
            }
            ANIMTYPE_BOTTOM -> {
                window?.setWindowAnimations(R.style.uikit_dialog_anim_bottom)
            }
        }
    }

    /**
     * 设置背景相关属性
     */
    private fun setDialogBackground() {
        val gradientDrawable = GradientDrawable()
        // Center placement rounds all corners. Bottom placement rounds only the top two, because
        // the array holds x/y pairs for top-left, top-right, bottom-right and bottom-left, and it
        // pins the window to the bottom.
        if (mLocation == LOCATION_CENTER) {
            gradientDrawable.cornerRadius = mRudis
        } else if (mLocation == LOCATION_BOTTOM) {
            gradientDrawable.cornerRadii = floatArrayOf(mRudis,
                mRudis,
                mRudis,
                mRudis,
                0f,
                0f,
                0f,
                0f)
            window?.setGravity(Gravity.BOTTOM)
        }
        // Since 0 also means unset, an explicit color 0 is used only when the transparent flag is
        // on; otherwise the fill falls back to white.
        if (mBackgroundColor != 0 || mBackgroundTransparent) {
            gradientDrawable.setColor(mBackgroundColor)
        } else {
            gradientDrawable.setColor(Color.WHITE)
        }
        // Replaces the ColorDrawable set in setDialogTheme.
        window?.setBackgroundDrawable(gradientDrawable)
    }

    /**
     * 创建时设置布局、尺寸、背景、动画与遮罩
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // A layoutId of 0 or less skips inflation, and the subclass supplies its own content.
        if (layoutId > 0) {
            setContentView(layoutId)
        }
        // Runs before the window is configured, so setter calls made here are applied by the steps
        // below; initDataAndView comes last, once the content exists.
        setUiBeforShow()
        setDialogWidthAndHeight()
        setDialogBackground()
        setAnimation()
        setDimAmount()
        initDataAndView()
        logger.i(TAG, "onCreate")
    }
}
