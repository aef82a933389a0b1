/*
 * Shows a bottom dialog where the user types custom report text. The report view model is shared
 * with the parent fragment, while the input view model belongs to this dialog. The draft text
 * lives in a companion field that MeowReportInputFragment saves and clears. When this view is
 * destroyed, the draft is pushed into the report view model's feedback. Each non-empty text
 * emitted by the input view model triggers submitReport with the default status.
 */
package com.altaza.msg.report

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.router.Router
import app.util3.ToastUtils
import com.altaza.core.uikit.input.MeowInputViewModel
import com.altaza.msg.report.databinding.MeowFragmentPetInputBinding
import com.torrato.core.uikit.containers.BaseBottomDialogFragment
import com.torrato.language_api.R
import locale.LocaleUtils

class MeowReportCustomDialogFragment : BaseBottomDialogFragment() {

    companion object {
        const val TAG = "MeowPetInputDialogFragment"

        /**
         * Because the field sits in the companion object, it outlives any single dialog and is
         * shared by every instance.
         */
        private var mTmpString: String? = null

        fun getTmpString() = mTmpString
        fun setTmpString(value: String?) {
            mTmpString = value
        }
    }

    private lateinit var mViewBinding: MeowFragmentPetInputBinding

    /**
     * The dialog must be hosted by a parent fragment; requireParentFragment throws otherwise.
     */
    private val mReportViewModel by viewModels<MeowPetReportViewModel>({
        requireParentFragment()
    })

    private val mInputViewModel by viewModels<MeowInputViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject3(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Resizing the window for the keyboard keeps the input visible while the user types.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MeowFragmentPetInputBinding.inflate(inflater, container, false)
            .also { mViewBinding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the last saved draft, or null after a send, to the form.
        mReportViewModel.updateFeedback(mTmpString)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.root.setOnClickListener {
            // Closing works by popping the parent's child back stack, so it does nothing unless
            // the dialog was added to that stack.
            requireParentFragment().childFragmentManager.popBackStack()
        }

        mInputViewModel.inputText.observe(viewLifecycleOwner) {
            // Empty or null text shows a toast and never reaches submitReport.
            if (it == null || it.isEmpty() == true) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.friendlive_input_content_cant_empty))
                return@observe
            }
            mReportViewModel.submitReport(feedback = it)
        }

    }
}
