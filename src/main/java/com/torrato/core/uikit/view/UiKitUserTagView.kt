/*
 * Builds a centered, horizontal tag chip: a rounded white rectangle with a thin stroke, an
 * optional leading icon and a bold 12sp label. The constructor reads the tag attributes once,
 * builds the GradientDrawable background, and adds the icon and then the text as children. It
 * keeps references to all three so the setters can restyle them later. A colour attribute of 0
 * counts as unset and falls back to the grey default text or stroke colour. If the constructor got
 * a null context, these references stay null and every setter does nothing.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R

class UiKitUserTagView : LinearLayout {
    val defaultTextColor = Color.parseColor("#97958F")
    val defaultStrokeColor = Color.parseColor("#C9C6BB")
    private var mBackground: GradientDrawable? = null
    private var contentView: TextView? = null
    private var iconView: ImageView? = null

    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
    ) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        /**
         * 初始化TypedArray和获取布局的时候 要使用context或者getContext()
         * defStyle 表示 该TAG对象的style属性（继承于其所在Theme的TAG style属性）
         */
        if (context == null) {
            // Without a context no attributes, drawable or children can be created, so the view
            // stays empty and its fields remain null.
            return
        }
        var array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UserTagView, defStyle, 0)
        // getColor returns the default 0 when the attribute is missing, and 0 is treated as "not
        // set" by the checks below.
        var mBackgroundColor = array.getColor(R.styleable.UserTagView_tag_backgroundColor, 0)
        val mContent = array.getText(R.styleable.UserTagView_tag_text) ?: ""
        val mContentColor = array.getColor(R.styleable.UserTagView_tag_text_color, 0)
        val mDrawable = array.getDrawable(R.styleable.UserTagView_tag_icon)

        mBackground = GradientDrawable()
        mBackground?.setShape(GradientDrawable.RECTANGLE)
        mBackground?.cornerRadius = 17.toPx().toFloat()
        // The fill is always the white resource here; tag_backgroundColor only picks the stroke
        // colour in the branch below.
        mBackground?.setColor(ContextCompat.getColor(context, R.color.uikit_white))
        if (mBackgroundColor != 0) {
            mBackground?.setStroke(0.5.toPx(), mBackgroundColor)
        } else {
            mBackground?.setStroke(0.5.toPx(), defaultStrokeColor)
        }
        // The same drawable instance is kept in mBackground, so later setColor or setStroke calls
        // change what is drawn.
        setBackground(mBackground)

        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        iconView = ImageView(context)
        if (mDrawable != null) {
            iconView?.setImageDrawable(mDrawable)
            iconView?.visibility = VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a tag without an icon takes no space and the label
            // stays centered.
            iconView?.visibility = GONE
        }
        // The icon box is 11 by 11 after toPx, with a 2-unit right margin as the gap before the
        // label.
        var p: ViewGroup.MarginLayoutParams =
            ViewGroup.MarginLayoutParams(11.toPx(), 11.toPx())
        p.rightMargin = 2.toPx()
        iconView?.layoutParams = p
        // The icon is added before the text, so in the horizontal layout it sits to the left.
        addView(iconView)

        contentView = TextView(context)
        contentView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        contentView?.textSize = 12f
        if (mContentColor != 0) {
            contentView?.setTextColor(mContentColor)
        } else {
            contentView?.setTextColor(defaultTextColor)
        }
        contentView?.text = mContent
        addView(contentView)

        setPadding(8.toPx(), 3.toPx(), 8.toPx(), 3.toPx())
    }

    // 设置背景颜色
    fun setViewBackgroundColor(viewBackgroundColor: Int) {
        // Replaces the white fill from the constructor and leaves the stroke unchanged.
        mBackground?.setColor(viewBackgroundColor)
    }

    // 设置背景描边颜色
    fun setViewBackgroundStrokeColor(viewBackgroundColor: Int) {
        // Uses the same 0.5 stroke width as the constructor, so only the colour changes.
        mBackground?.setStroke(0.5.toPx(), viewBackgroundColor)
    }

    // 设置内容
    fun setViewContent(viewContent: String?) {
        contentView?.let {
            // A null value clears the label.
            contentView?.text = viewContent
        }
    }

    // 设置内容颜色
    fun setViewContentColor(viewContentColor: Int) {
        contentView?.let {
            contentView?.setTextColor(viewContentColor)
        }
    }

    // 设置左侧icon
    fun setViewIcon(viewIcon: Int) {
        // An id of 0 means no icon: the icon is hidden, but its previous drawable is kept.
        if (viewIcon!= 0){
            iconView?.let {
                iconView?.setImageDrawable(ContextCompat.getDrawable(context, viewIcon))
                iconView?.visibility = VISIBLE
            }
        }else{
            iconView?.let {
                iconView?.visibility = GONE
            }
        }

    }

}
