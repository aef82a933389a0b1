/*
 * Lets a view insert itself into a given container and later remove itself. attachParent records
 * the container and, if the view has no parent yet, adds it at full width and wrap-content height
 * with a 50dp top margin. Before that, subclasses can reshape the params through
 * designLayoutParams. detachParent and isShowing both work against the recorded container.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import com.cydanix.DensityUtil

/**
 * 动态增加一个View
 */
open class UikitDynamicAddView : RelativeLayout {

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    /**
     * Not cleared by detachParent, so isShowing keeps scanning the same container afterwards.
     */
    open var mParent: ViewGroup? = null

    /**
     * 添加到容器View中
     */
    fun attachParent(viewGroup: ViewGroup) {
        this.mParent = viewGroup
        // If the view already sits in some parent, the container is still recorded but nothing is
        // added, and isShowing then reports false unless that parent is the container.
        if (parent == null) {
            if (mParent is ConstraintLayout) {
                val lParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                lParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lParams.topMargin = DensityUtil.dpToPx(50)
                lParams.run {
                    // Inside run, layoutParams is the view's own property, and addView uses the
                    // params returned here.
                    layoutParams = designLayoutParams(this)
                }
            } else {
                val lParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                lParams.topMargin = DensityUtil.dpToPx(50)
                lParams.run {
                    layoutParams = designLayoutParams(this)
                }
            }
            mParent?.addView(this)
        }
    }

    /**
     * 设计自己的LayoutParams
     */
    open fun designLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return lp
    }

    /**
     * 分离父节点
     */
    fun detachParent() {
        mParent?.removeView(this)
    }

    fun isShowing(): Boolean {
        if (mParent != null) {
            val childCount = mParent?.childCount ?: 0
            for (i in 0 until childCount) {
                if (mParent?.get(i) == this) {
                    return true
                }
            }
        }
        return false
    }
}
