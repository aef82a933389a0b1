/*
 * Reusable button view built from the UikitViewCustomButton binding, which is inflated straight
 * into this LinearLayout. Each setter posts its changes to run later on the view's message queue
 * and returns the button. Calls can therefore be chained before or after the view is attached. The
 * posted blocks run in call order, so a later call overrides what an earlier one set on the same
 * property.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.torrato.core.uikit.databinding.UikitViewCustomButtonBinding

class UiKitCustomButton : LinearLayout {

    private var _binding: UikitViewCustomButtonBinding? = null

    private val TAG: String = UiKitCustomButton::class.java.simpleName

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // attachToParent is true, so the inflated layout becomes this view's child and every
        // setter reaches it through _binding.
        _binding = UikitViewCustomButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置圆角背景、描边
     * @param radius 圆角的半径
     * @param borderColor @ColorInt int 边框颜色
     * @param borderWidth 边框的宽度
     */
    fun setBorder(radius: Float, @ColorInt borderColor: Int, borderWidth: Int): UiKitCustomButton {
        post {
            _binding?.containerLayout?.setRadius(radius)
            _binding?.containerLayout?.setNormalStrokeColor(borderColor)
            _binding?.containerLayout?.setNormalStrokeWidth(borderWidth)
            // Background color 0 is fully transparent, so only the stroke shows. Calling
            // setCustomBackground after this puts a fill back, while calling it before lets this
            // clear it.
            _binding?.containerLayout?.setNormalBackgroundColor(0)
        }
        return this
    }

    /**
     * 设置背景圆角、背景颜色
     * @param radius 圆角的半径
     * @param backgroundColor @ColorInt int 背景颜色
     */
    fun setCustomBackground(radius: Float, @ColorInt backgroundColor: Int): UiKitCustomButton {
        post {
            _binding?.containerLayout?.setRadius(radius)
            _binding?.containerLayout?.setNormalBackgroundColor(backgroundColor)
        }
        return this
    }

    /**
     * 设置文本内容
     * @param text String? 文本内容
     * @param textSize 文本大小，为空时为10
     * @param textColor @ColorInt int 文本颜色
     */
    fun setContentText(text: String?, textSize: Float?,@ColorInt textColor: Int): UiKitCustomButton {
        post {
            _binding?.contentText?.text = text
            // A null size falls back to 10; the textSize setter goes through TextView.setTextSize,
            // which reads the value in sp.
            _binding?.contentText?.textSize = textSize ?: 10f
            _binding?.contentText?.setTextColor(textColor)
        }
        return this
    }

    /**
     * 设置图标
     * @param iconRes @DrawableRes int 图片资源id
     * @param iconWidth int 图标宽度尺寸 单位px
     * @param iconImageWidth int 图片宽度尺寸 单位px
     * @param dividerWidth 分隔线宽度 ，若不传为0
     */
    fun setIcon(
        iconRes: Int?,
        iconWidth: Int,
        iconImageWidth: Int,
        dividerWidth: Int = 0
    ): UiKitCustomButton {
        post {
            _binding?.iconImage?.visibility = VISIBLE
            _binding?.iconImage?.setImageResource(iconRes?:0)
            _binding?.iconImage?.layoutParams?.width = iconWidth
            _binding?.iconImage?.layoutParams?.width = iconImageWidth
            // dividerWidth defaults to 0, giving the divider no width unless the caller passes
            // one.
            _binding?.dividerView?.layoutParams?.width = dividerWidth
        }
        return this
    }

    /**
     * 设置内容的边距
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int): UiKitCustomButton {
        post {
            // Padding goes on containerLayout, not on this view, so it spaces the content inside
            // the drawn border and background.
            _binding?.containerLayout?.setPadding(left, top, right, bottom)
        }
        return this
    }


}
