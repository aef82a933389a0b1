/*
 * Inflates the toolbar layout into this ConstraintLayout and exposes its back icon and its left,
 * middle and right text views through getters, so callers set text, images and click handlers on
 * those views directly. Each constructor runs init, so mBinding is populated once construction
 * finishes.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.member.common.R
import com.cydanix.member.common.databinding.MemberCommonToolbarBinding

/**
 * 描述：自定义titleBar
 */
class MemberTitleBar : ConstraintLayout {

    var mBinding: MemberCommonToolbarBinding? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val view = inflate(context, R.layout.member_common_toolbar, this)
        mBinding = MemberCommonToolbarBinding.bind(view)
    }

    fun setBackgroundRes(@DrawableRes drawable: Int) {
        mBinding?.container?.setBackgroundColor(Color.TRANSPARENT)
        // The drawable resource is applied to the inner container rather than to this view.
        mBinding?.container?.setBackgroundResource(drawable)
    }

    /**
     * The getters return null only while mBinding is null. They return the live views, so changes
     * show at once.
     */
    fun getLeftImage(): ImageView? {
        return mBinding?.ivBack
    }


    fun getLeftTitle(): TextView? {
        return mBinding?.tvLeftTitle
    }

    fun getMiddleTitle(): TextView? {
        return mBinding?.tvTitle
    }

    fun getRightTitle(): TextView? {
        return mBinding?.tvTitleRight
    }

}
