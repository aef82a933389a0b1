/*
 * A bottom dialog, titled with the message tab string, that hosts a ConListContentFragment and
 * passes its own arguments on to it. The close button and a tap on the root view both dismiss the
 * dialog through NavigatorHolder.
 */
package com.altaza.msg.list

import android.os.Bundle
import android.view.View
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.view.MeowBottomFragment
import navigation.NavigatorHolder

class ConListBottomFragment : MeowBottomFragment() {

    override fun getTitle(): Int {
        return com.torrato.language_api.R.string.main_tab_msg
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replace removes any fragment already in the container, so creating the view again swaps
        // in a fresh content fragment and does not stack a second one.
        childFragmentManager.beginTransaction().replace(
            com.cydanix.widget.R.id.dialog_fl_container,
            ConListContentFragment().apply {
                arguments = this@ConListBottomFragment.arguments
            },
            "MeowConListContentFragment"
        ).commit()
        // NoDoubleClickListener filters out repeated taps before the dialog is dismissed.
        mViewBinding.ivClose.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                NavigatorHolder.dismissDialog()
            }
        })
        mViewBinding.flContainer.setPadding(0,8.toPx(),0,0)
        mViewBinding.getRoot().setOnClickListener {
            NavigatorHolder.dismissDialog()
        }
    }
}
