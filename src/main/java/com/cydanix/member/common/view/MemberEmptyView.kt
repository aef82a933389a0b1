/*
 * Inflates the empty-state layout into this LinearLayout on construction and fills it through
 * showEmptyView with an image, a title, content and an optional action whose clicks are debounced.
 * Every constructor runs init, so mBinding is set before showEmptyView can be called.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import callback.Callback0
import com.cydanix.member.common.R
import com.cydanix.member.common.databinding.MemberCommonEmptyViewBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import result.VoidResult
import text.utils.StringUtils

/**
 * 通用空白页文本
 */
class MemberEmptyView : LinearLayout {

    var mBinding: MemberCommonEmptyViewBinding? = null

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
        // Passing this as the root attaches the inflated layout to this view, and bind then finds
        // the child views inside it.
        val view = inflate(context, R.layout.member_common_empty_view, this)
        mBinding = MemberCommonEmptyViewBinding.bind(view)
    }

    fun showEmptyView(
        imageRid: Int = 0,
        title: String? = "",
        content: String? = "",
        actionStr: String? = "",
        actionListener: Callback0<VoidResult>? = null
    ) {
        visibility = View.VISIBLE
        // 传入占位图时替换默认占位图
        if (imageRid != 0) {
            // A resource of 0 keeps whatever image is already shown, either the layout default or
            // one from an earlier call.
            mBinding?.ivEmptyPlaceholder?.setImageResource(imageRid)
        }

        mBinding?.tvEmptyTitle?.text = title ?: ""
        mBinding?.tvEmptyContent?.text = content ?: ""
        // Visibility depends only on StringUtils.isNullLiteral, and the action text is set in
        // either case.
        mBinding?.tvEmptyAction?.visibility = if (StringUtils.isNullLiteral(actionStr)) View.GONE else View.VISIBLE
        mBinding?.tvEmptyAction?.text = actionStr ?: ""
        // Each call installs a new listener that replaces the previous one, using the default
        // one-second interval. With a null actionListener, a click does nothing.
        mBinding?.tvEmptyAction?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                actionListener?.invoke()
            }
        })
    }
}
