/*
 * A list row with a switch. Construction inflates the layout and then applies the title,
 * description, initial switch state and split-line visibility from XML attributes. At runtime the
 * setters update the same views, and setOnStateChangeListener passes a listener straight to the
 * switch, which reports state changes.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrato.core.uikit.view.UiKitSwitchButton
import com.cydanix.member.common.R
import com.cydanix.member.common.databinding.ItemMoreCommonSwitchBinding

/**
 * 功能：列表通用组件（带switch - button）
 */
class MoreCommonSwitchItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var mBinding: ItemMoreCommonSwitchBinding? = null

    init {
        // The true argument attaches the inflated layout as a child of this view.
        mBinding = ItemMoreCommonSwitchBinding.inflate(LayoutInflater.from(context), this, true)

        var ta = context.obtainStyledAttributes(attrs, R.styleable.MoreCommonSwitchItem)

        mBinding?.let {

            // The title is the attribute's text if present, then a resolved non-zero resource id,
            // and otherwise an empty string.
            it.tvMoreTitle?.text = ta.getString(R.styleable.MoreCommonSwitchItem_itemSwitchTitle)
                ?: if (ta.getResourceId(
                        R.styleable.MoreCommonSwitchItem_itemSwitchTitle,
                        0
                    ) != 0
                ) context.resources.getString(
                    ta.getResourceId(
                        R.styleable.MoreCommonSwitchItem_itemSwitchTitle,
                        0
                    )
                ) else ""

            // The description follows the same fallback order as the title.
            it.tvDescrip?.text =
                ta.getString(R.styleable.MoreCommonSwitchItem_itemSwitchDescrip) ?: if (ta.getResourceId(
                        R.styleable.MoreCommonSwitchItem_itemSwitchDescrip,
                        0
                    ) != 0
                ) context.resources.getString(
                    ta.getResourceId(
                        R.styleable.MoreCommonSwitchItem_itemSwitchDescrip,
                        0
                    )
                ) else ""

            // The initial state defaults to off. It is applied during construction, before any
            // caller can register a listener through setOnStateChangeListener.
            it.switchButton?.toggleSwitch(
                ta.getBoolean(
                    R.styleable.MoreCommonSwitchItem_itemSwitchState,
                    false
                )
            )

            // The split line is hidden unless the attribute is explicitly true.
            it.viewSplitLine.visibility =
                if (ta.getBoolean(R.styleable.MoreCommonSwitchItem_showSwitchSplitLine, false)) View.VISIBLE else View.GONE
        }

        // Recycling comes after all attribute reads, because the TypedArray is unusable
        // afterwards.
        ta.recycle()
    }

    /**
     * 设置title
     */
    fun setTitle(str: String?) {
        // Passing null clears the title text.
        mBinding?.tvMoreTitle?.text = str
    }

    /**
     * 设置描述
     */
    fun setDestrip(descrip: String?) {
        // Passing null clears the description text.
        mBinding?.tvDescrip?.text = descrip
    }

    /**
     * 设置switch开关状态
     */
    fun toggleSwitch(open: Boolean) {
        mBinding?.switchButton?.toggleSwitch(open)
    }

    fun setOnStateChangeListener(listener: UiKitSwitchButton.OnStateChangedListener?) {
        // Only one listener is held, so a later call, including one with null, replaces the
        // earlier listener.
        mBinding?.switchButton?.onStateChangedListener = listener
    }
}
