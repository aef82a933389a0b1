/*
 * Builds a compound view from an inflated layout holding a container, an icon and a label. Every
 * constructor passes through init, which applies the XML attributes for background, icon, icon
 * size, text, text size, colour, style and margin. The setters change the same bound views
 * afterward and return the view, so calls can be chained.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.UikitViewImageTextBinding
import text.utils.StringUtils

class UiKitImageTextView: LinearLayout {

    constructor(context: Context): super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private lateinit var binding: UikitViewImageTextBinding
    private var view: View? = null

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        /**
         * To use a ViewBinding in a custom view extends FrameLayout, extends LinearLayout, etc.:
         * binding = LayoutSomethingBinding.inflate(LayoutInflater.from(getContext()), this, true).
         * defStyle에 xml의 정의된 style을 찾아서 적용한다.
         */
        binding = UikitViewImageTextBinding.inflate(LayoutInflater.from(context), this, true)

        view = binding.root

        // 외부 xml에서 사용할 스타일 속성들을 가져온다.
        context.obtainStyledAttributes(attrs, R.styleable.UiKitImageTextView, defStyle, 0).apply {
            // 기본제공 타입 적용
            getDrawable(R.styleable.UiKitImageTextView_uikit_itBaseBackground)?.let { drawable ->
                binding.containerLayout?.background = drawable
            }
            getDrawable(R.styleable.UiKitImageTextView_uikit_itIconImage)?.let { drawable ->
                binding.imageView?.setImageDrawable(drawable)
            }
            // The icon is resized only when both dimensions are positive. For example, width 24dp
            // with height 0 keeps the layout's own size.
            getDimension(R.styleable.UiKitImageTextView_uikit_itIconWidth, 0f)?.let { width ->
                val height = getDimension(R.styleable.UiKitImageTextView_uikit_itIconHeight, 0f)
                if (width > 0f && height > 0f) {
                    (binding.imageView?.layoutParams)?.let { params ->
                        params.width = width.toInt()
                        params.height = height.toInt()
                    }
                }
            }
            getText(R.styleable.UiKitImageTextView_uikit_itText)?.let { text ->
                binding.textView?.text = text
            }
            getDimension(R.styleable.UiKitImageTextView_uikit_itTextSize, 0f)?.let { size ->
                if (size > 0f) {
                    // getDimension has already converted the value to pixels, so the PX unit stops
                    // it from being scaled a second time.
                    binding.textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                }
            }
            // When the attribute is missing, the text colour becomes white, overriding the
            // layout's colour.
            getColor(R.styleable.UiKitImageTextView_uikit_itTextColor, Color.WHITE)?.let { color ->
                binding.textView?.setTextColor(color)
            }
            // Style 0 is the normal style and is skipped. Other values pick one of the default
            // typefaces through Typeface.defaultFromStyle.
            getInt(R.styleable.UiKitImageTextView_uikit_itTextStyle, 0)?.let { style ->
                if (style > 0)
                    binding.textView?.typeface = Typeface.defaultFromStyle(style)
            }
            // The margin is applied only when the label sits in a LinearLayout and so has
            // LinearLayout.LayoutParams. Any other params type is left untouched.
            getDimension(R.styleable.UiKitImageTextView_uikit_itTextMarginTop, 0f)?.let { margin ->
                if (margin > 0f)
                    (binding.textView?.layoutParams as? LinearLayout.LayoutParams?)?.apply {
                        topMargin = margin.toInt()
                    }
            }

            // Recycle must come after every attribute has been read, because the array cannot be
            // used once it is released.
            recycle()
        }
    }

    /**
     * The binding is assigned in every constructor, so these getters can be used right after
     * construction.
     */
    val imageView: ImageView
        get() = binding.imageView
    val textView: TextView
        get() = binding.textView

    fun setBaseBackground(@DrawableRes resId: Int): UiKitImageTextView {
        binding.containerLayout?.setBackgroundResource(resId)
        return this
    }

    fun setIconImage(@DrawableRes resId: Int): UiKitImageTextView {
        binding.imageView?.setImageResource(resId)
        return this
    }

    /**
     * When StringUtils.isNullLiteral reports the input, the label is cleared and set to GONE, so
     * it takes no space. Otherwise it is shown again.
     */
    fun setText(s: String?): UiKitImageTextView {
        val isNull = StringUtils.isNullLiteral(s)
        if (isNull) {
            binding.textView?.text = ""
            binding.textView?.visibility = GONE
        } else {
            binding.textView?.text = s
            binding.textView?.visibility = VISIBLE
        }
        return this
    }

    fun setTextColor(@ColorRes resId: Int): UiKitImageTextView {
        // The colour resource is resolved to a colour value through this view's context.
        binding.textView?.setTextColor(ContextCompat.getColor(context, resId))
        return this
    }
}
