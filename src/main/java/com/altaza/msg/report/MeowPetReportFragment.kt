/*
 * Hosts the feedback bottom sheet. On view creation it makes the window resize for the keyboard,
 * clears the shared temporary custom text, makes both the background and the close button dismiss
 * the dialog, and embeds a MeowPetReportContentFragment. It then watches the activity-scoped
 * MeowUiViewModel and pads its own bottom while that pair's first value is true.
 */
package com.altaza.msg.report

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.altaza.core.uikit.util.MeowUiViewModel
import com.torrato.language_api.R
import com.cydanix.view.MeowBottomFragment
import navigation.NavigatorHolder

class MeowPetReportFragment : MeowBottomFragment() {
    private val mUiViewModel by activityViewModels<MeowUiViewModel>()

    override fun getTitle(): Int = R.string.feedback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Clearing this makes the list's custom row bind with its hint rather than text left from
        // an earlier sheet.
        MeowReportCustomDialogFragment.setTmpString(null)
        mViewBinding.root.setOnClickListener {
            NavigatorHolder.dismissDialog()
        }
        mViewBinding.ivClose.setOnClickListener {
            NavigatorHolder.dismissDialog()
        }
        val contentFragment = MeowPetReportContentFragment()
        // The same arguments Bundle is handed on unchanged, so the child sees this sheet's route
        // parameters.
        contentFragment.arguments = arguments
        childFragmentManager.beginTransaction().replace(com.cydanix.widget.R.id.dialog_fl_container, contentFragment)
            .commit()
        // 键盘弹出时按其高度抬起内容
        mUiViewModel.result.observe(viewLifecycleOwner) {
            if (it.first) {
                // The second value is used directly as pixels, e.g. (true, 800) pads the bottom by
                // 800 until a false pair resets it to 0.
                view.setPadding(0, 0, 0, it.second)
            } else {
                view.setPadding(0, 0, 0, 0)
            }
        }
    }
}
