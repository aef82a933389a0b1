/*
 * A list row that inflates its layout into itself and, during construction, reads the title, arrow
 * icon and split-line visibility from XML attributes. After that, the badge is controlled at
 * runtime through setBadge and its color and size setters.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.member.common.R
import com.cydanix.member.common.databinding.ItemMoreCommonBinding

/**
 * 功能：列表通用组件
 */
class MoreCommonItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var mBinding: ItemMoreCommonBinding? = null

    init {
        mBinding = ItemMoreCommonBinding.bind(inflate(context, R.layout.item_more_common, this))

        var ta = context.obtainStyledAttributes(attrs, R.styleable.MoreCommonItem)

        mBinding?.let {

            // getString gives the attribute as text when it is a literal or a string reference. If
            // it returns null, a non-zero resource id is resolved through resources, and otherwise
            // the title becomes empty.
            it.tvMoreTitle?.text = ta.getString(R.styleable.MoreCommonItem_itemMoreTitle)
                ?: if (ta.getResourceId(
                        R.styleable.MoreCommonItem_itemMoreTitle,
                        0
                    ) != 0
                ) context.resources.getString(
                    ta.getResourceId(
                        R.styleable.MoreCommonItem_itemMoreTitle,
                        0
                    )
                ) else ""

            // Without the attribute the id is 0, which leaves the arrow without an image.
            it.ivArrow?.setImageResource(ta.getResourceId(R.styleable.MoreCommonItem_itemMoreIcon, 0))

            // The split line stays hidden unless the attribute is explicitly true.
            it.viewSplitLine.visibility =
                if (ta.getBoolean(R.styleable.MoreCommonItem_showSplitLine, false)) View.VISIBLE else View.GONE
        }

        // Recycling must come after every read, because the TypedArray cannot be used once it is
        // recycled.
        ta.recycle()
    }

    /**
     * 设置提示内容
     */
    fun setBadge(text: String?) {
        // Null, empty or whitespace-only text hides the badge, and the old text is left in place.
        if (text.isNullOrBlank()) {
            mBinding?.tvBadge?.visibility = View.GONE
        } else {
            mBinding?.tvBadge?.visibility = View.VISIBLE
            mBinding?.tvBadge?.text = text
        }
    }

    /**
     * 设置提示文字颜色
     */
    fun setBadgeTextColor(colorStr: String?) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for an unknown format.
        mBinding?.tvBadge?.setTextColor(Color.parseColor(colorStr))
    }

    /**
     * 设置提示文字大小
     */
    fun setBadgeTextSize(textSize: Float) {
        // The size is in sp, so 12f means 12 sp scaled by the user's font setting.
        mBinding?.tvBadge?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

}
