/*
 * Bottom sheet that hosts the birthday picker. It sets its container height, attaches one
 * MemberAgeContentFragment under a tag, and closes when the root or the close icon is tapped.
 */
package com.cydanix.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.core.view.updateLayoutParams
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R.string
import com.cydanix.widget.R as WidgetR
import navigation.NavigatorHolder

class MemberAgeBottomFragment : MeowBottomFragment() {
    override fun getTitle(): Int = string.member_birthday

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixed 400 dp height.
        mViewBinding.flContainer.updateLayoutParams<LayoutParams> {
            height = 400.toPx()
        }
        // The tag check stops a restored child fragment manager from getting a second content
        // fragment.
        if (childFragmentManager.findFragmentByTag(MemberAgeContentFragment.TAG) == null) {
            childFragmentManager.beginTransaction()
                .add(WidgetR.id.dialog_fl_container, MemberAgeContentFragment().apply {
                    // The host's own arguments, including any preset birthday, are passed on as
                    // they are.
                    arguments = this@MemberAgeBottomFragment.arguments
                }, MemberAgeContentFragment.TAG).commit()
        }
        val listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                NavigatorHolder.dismissDialog()
            }
        }
        // One listener serves both views, and NoDoubleClickListener filters repeated taps.
        mViewBinding.root.setOnClickListener(listener)
        mViewBinding.ivClose.setOnClickListener(listener)
    }
}
