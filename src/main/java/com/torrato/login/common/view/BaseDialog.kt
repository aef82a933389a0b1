/*
 * Provides a base dialog that shows either centered or at the bottom, styled from settings
 * gathered before it is created. Subclasses supply a layout id and two hooks. The setters only
 * store values, converting dp to px where noted. onCreate then applies the values in a fixed
 * order: content view, setUiBeforShow, size, background, animation, dim, and finally
 * initDataAndView. Setters therefore take effect only if they are called before onCreate, or
 * inside setUiBeforShow, which runs before any styling. The constructor already removes the title
 * and enables dimming behind the window.
 */
package com.torrato.login.common.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import cn.com.torrato.login.common.R
import com.torrato.base.common.utils.toPx
import com.daltavia.core.router._Router

/**
 * 说    明：可以居中或者底部显示的基类，通过设置locaion设置居中或者底部：location:0; 居中显示,1;底部显示
 */
abstract class BaseDialog(baseContext: Context) : Dialog(baseContext) {

    private val TAG = this.javaClass.simpleName
    /**
     * Corner radius in px, defaulting to 10 converted by toPx.
     */
    private var mRudis = 10f.toPx().toFloat()

    private var mDimAmount = 0.5f//背景透明度
    private var mWidth: Int = 0//对话框宽度
    private var mHeight: Int = 0//对话框高度
    /**
     * Fractions of the screen size; 0 means unset.
     */
    private var mWidthPercent = 0.0
    private var mHeightPercent = 0.0
    private var mLocation: Int = 0//显示位置
    /**
     * 0 means unset, which selects the white resource in setDialogBackground.
     */
    private var mBackgroundColor: Int = 0// 背景色
    /**
     * The default 0 matches no ANIMTYPE constant, so no window animation is applied.
     */
    private var mAnimType: Int = 0//动画

    abstract val layoutId: Int

    abstract fun setUiBeforShow()

    abstract fun initDataAndView()

    /**
     * 设置宽高
     * @param width 不要包含圆角半角的距离，如果是底部是包括两边圆角的距离
     * @param height 不要包含圆角的距离，如果底部显示到底，不包含中心布局上边的圆角
     */
    fun setDialogSize(width: Int, height: Int) {

        // Sizes are converted to px, and a positive width here takes priority over percentages and
        // location in setDialogWidthAndHeight.
        mWidth = width.toFloat().toPx().toInt()
        mHeight = height.toFloat().toPx().toInt()
    }

    /**
     * 设置宽高
     *  @param mWidthPercent 屏幕宽度的百分比--不包含圆角半角的距离，如果是底部是包括两边圆角的距离
     *  @param mHeightPercent 屏幕高度的百分比--不包含圆角半角的距离，如果是底部是包括两边圆角的距离
     */
    fun setDialogSize(mWidthPercent: Double, mHeightPercent: Double) {
        // A call with a non-positive width or a negative height is ignored, and the earlier values
        // stay.
        if (mWidthPercent > 0 && mHeightPercent>=0) {
            this.mWidthPercent = mWidthPercent
            this.mHeightPercent = mHeightPercent
        }
    }

    /**
     * 设置圆角半径
     * @param radius 圆角半径
     */
    fun setDialogRudis(radius: Float) {
        // Negative radii are ignored.
        if (radius >= 0f)
        {
            this@BaseDialog.mRudis = radius.toPx().toFloat()
        }
    }

    /**
     * 设置背景色
     *
     * @param mBackgroundColor 背景色
     */
    fun setBackgroundColor(mBackgroundColor: Int) {
        this.mBackgroundColor = mBackgroundColor
    }

    /**
     * 设置动画样式
     *
     * @param mAnimType 动画类型,scale为0时，没有动画
     */
    fun setAnimationType(mAnimType: Int) {
        this.mAnimType = mAnimType
    }

    /**
     * 设置显示位置
     *
     * @param mLocation 显示位置
     */
    fun setLocation(mLocation: Int) {
        this.mLocation = mLocation
    }


    /**
     * 设置主题（有XML文件的对话框需要在Oncreate方法之前调用）
     */
    fun setDialogTheme() {
        // Must run before any content is set, which is why it is called from init, ahead of
        // setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(null)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }


    init {
        setDialogTheme()
    }

    /**
     * 默认有一个宽和一个高
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A layoutId of 0 or less sets no content view here.
        if (layoutId > 0) {
            setContentView(layoutId)
        }
        setUiBeforShow()
        setDialogWidthAndHeight()
        setDialogBackground()
        setAnimation()
        setDimAmount()
        initDataAndView()
        _Router.logger.i(TAG, "onCreate")
    }


    /**
     * 设置对话框的动画
     */
    private fun setAnimation() {
        // Any other value, including 0, leaves the window's animation unchanged.
        when (mAnimType) {
            ANIMTYPE_ZOOM -> {
                window?.setWindowAnimations(R.style.login_dialog_zoom)
            }
            ANIMTYPE_LEFT -> {
                window?.setWindowAnimations(R.style.login_dialog_anim_left)
            }
            ANIMTYPE_TOP -> {
                window?.setWindowAnimations(R.style.login_dialog_anim_top)
            }
            ANIMTYPE_RIGHT -> {
                window?.setWindowAnimations(R.style.login_dialog_anim_right)
            }
            ANIMTYPE_BOTTOM -> {
                window?.setWindowAnimations(R.style.login_dialog_anim_bottom)
            }
        }
    }

    /**
     * 对话框的背景
     */
    private fun setDialogBackground() {
        val dialogBg = GradientDrawable()
        // Center rounds all four corners. Bottom rounds only the top-left and top-right
        // (cornerRadii holds x,y pairs for TL, TR, BR, BL) and moves the window to the bottom.
        // Other location values get square corners.
        if (mLocation == LOCATION_CENTER) {
            dialogBg.cornerRadius = mRudis
        } else if (mLocation == LOCATION_BOTTOM) {
            dialogBg.cornerRadii =
                floatArrayOf(mRudis, mRudis, mRudis, mRudis, 0f, 0f, 0f, 0f)
            window?.setGravity(Gravity.BOTTOM)
        }
        // 0 表示未设置背景色（不透明颜色值为负数）
        if (mBackgroundColor != 0) {
            dialogBg.setColor(mBackgroundColor)
        } else {
            dialogBg.setColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.login_bg_white,
                    context.theme
                )
            )
        }
        window?.setBackgroundDrawable(dialogBg)
    }

    /**
     * 设置对话框的宽和高
     */
    private fun setDialogWidthAndHeight() {
        val params = window?.attributes
        // Example: setDialogSize(300, 0) sets the width to 300dp in px, keeps the window's height,
        // and returns early. A negative height skips this branch.
        if (mWidth > 0 && mHeight >= 0) {
            params?.width = mWidth

            //如果高度大于0再设置高度属性
            if (mHeight > 0) {
                params?.height = mHeight
            }
            window?.attributes = params
            return
        }

        // Example: a centered dialog with percents 0.8 and 0.0 skips this fixed width and uses the
        // percentage below.
        if (mLocation != LOCATION_BOTTOM && (mWidthPercent <= 0 || mHeightPercent < 0)) {
            //非底部默认宽度 288dp
            params?.width = 288.0f.toPx().toInt()
            window?.attributes = params
            return
        }

        val dm = context.resources?.displayMetrics
        //底部宽度 match_parent
        if (mLocation == LOCATION_BOTTOM) {

            // A bottom dialog spans the full screen width unless a width percent overrides it
            // next.
            params?.width = dm?.widthPixels?:0
        }

        if (mWidthPercent > 0) {
            // Example: a screen width of 1080 px with mWidthPercent 0.8 gives 864 px.
            params?.width = (dm?.widthPixels?.times(mWidthPercent))?.toInt() ?: 0

        }

        if (mHeightPercent > 0) {
            // A height percent of 0 leaves the height as the layout defines it.
            params?.height = (dm?.heightPixels?.times(mHeightPercent))?.toInt() ?: 0

        }
        window?.attributes = params
    }

    private fun setDimAmount() {
        if (mDimAmount in 0.0..1.0) {
            window?.attributes?.dimAmount = mDimAmount
        }
    }

    fun setDimAmount(mDimAmount: Float) {
        // Values outside 0..1 are ignored, and the value is applied only in onCreate.
        if (mDimAmount in 0.0..1.0) {
            this.mDimAmount = mDimAmount
        }
    }

    /**
     * ANIMTYPE values 1 to 5 select style resources in setAnimation; LOCATION values 0 and 1
     * choose the shape and gravity in setDialogBackground.
     */
    companion object {

        /**
         * 缩放弹入
         */
        const val ANIMTYPE_ZOOM = 1

        /**
         * 左弹入
         */
        const val ANIMTYPE_LEFT = 2

        /**
         * 上弹入
         */
        const val ANIMTYPE_TOP = 3

        /**
         * 右弹入
         */
        const val ANIMTYPE_RIGHT = 4

        /**
         * 底部弹入
         */
        const val ANIMTYPE_BOTTOM = 5


        /**
         * 居中显示
         */
        const val LOCATION_CENTER = 0

        /**
         * 底部显示
         */
        const val LOCATION_BOTTOM = 1

    }

}
