/*
 * Shows a profile inside a bottom dialog. Routed parameters are injected first. It then wires
 * close handling and embeds the dialog content fragment, passing it this fragment's arguments.
 * When no uid was routed, an encrypted member id is added to those arguments under "uid".
 */
package com.torrato.profile.fragment.dialog

import android.os.Bundle
import android.view.View
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.view.MeowBottomFragment
import com.cydanix.widget.R as WidgetR
import navigation.NavigatorHolder
import app.router.Router.inject

class MeowProfileDialogFragment : MeowBottomFragment() {

    var uid: String? = null

    var memberId: String? = null

    var scene: String? = null

    var chatSource: String = ""

    var clickType: String? = null

    override fun getTitle(): Int = R.string.profile_title_information

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must run before the uid and memberId checks below, or both fields would still
        // be null.
        inject(this)

        val noDoubleClickListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                // If this dialog is not hosted by the navigator's fragment manager, it is popped
                // from its parent's back stack; otherwise the navigator dismisses the dialog.
                if (NavigatorHolder.getFragmentManager() != parentFragmentManager) {
                    parentFragmentManager.popBackStack()
                } else {
                    NavigatorHolder.dismissDialog()
                }
            }
        }

        // Both the root view and the close icon use the same listener, so tapping either one
        // closes the dialog.
        mViewBinding.root.setOnClickListener(noDoubleClickListener)
        mViewBinding.ivClose.setOnClickListener(noDoubleClickListener)

        val contentFragment = MeowProfileDialogContentFragment().apply {
            // This changes this fragment's own arguments bundle. If arguments are null, null is
            // bound and no uid is added.
            bindArguments(this@MeowProfileDialogFragment.arguments?.apply {
                // A routed uid takes priority; only when it is null or empty is one derived from
                // memberId.
                if (this@MeowProfileDialogFragment.uid.isNullOrEmpty()) {
                    putString(
                        "uid",
                        AESUtil.encryptWithKeys(this@MeowProfileDialogFragment.memberId, AESUtil.KeyIv.MEMBER)
                    )
                }
            })
        }

        childFragmentManager.beginTransaction()
            .replace(
                WidgetR.id.dialog_fl_container,
                contentFragment,
                MeowProfileDialogContentFragment.TAG
            )
            .commitAllowingStateLoss()

        // The top padding is 32 converted by toPx.
        mViewBinding.flContainer.setPadding(0, 32.toPx(), 0, 0)
    }
}
