/*
 * Shows a dialog pinned to the bottom of the screen with two choices for a target id. Each choice
 * routes to the relation bind page with a different bind_type, then closes the dialog. The id
 * enters through newInstance's arguments, is read in onCreate, and is used by the click handlers
 * set up in onViewCreated.
 */
package com.cydanix.msg.msg_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.router.Router
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.cydanix.msg.msg_api.databinding.ChoiceRelationDialogBinding
import navigation.NavigatorHolder

class ChoiceRelationDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "ChoiceRelationDialog"
        const val BUNDLE_TARGET_ID = "bundle_target_id"

        fun newInstance(data: String): ChoiceRelationDialog {
            return ChoiceRelationDialog().apply {
                val args = Bundle()
                // Stored with putSerializable; onCreate reads it back with getString, which works
                // because the stored value is a String.
                args.putSerializable(BUNDLE_TARGET_ID, data)
                arguments = args
            }
        }
    }

    private var targetId: String? = null
    private var mBinding: ChoiceRelationDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the dialog was created without arguments; that null is then passed on as
        // member_id.
        targetId = arguments?.getString(BUNDLE_TARGET_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only on the first call; later calls return the same root view.
        if (mBinding == null) {
            mBinding = ChoiceRelationDialogBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun getWindowAnim(): Int {
        return R.style.uikit_dialog_anim_bottom
    }

    // ****************************************** 初始化 View  ******************************************
    private fun initView() {
        // Full width, content height, pinned to the bottom, to match the bottom animation from
        // getWindowAnim. This is done once the view exists, when the dialog window is available.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        mBinding?.apply {
            ivCp.setOnClickListener(object : NoDoubleClickListener() {
                // Routes with bind_type 1. The result is navigated to only if go() returns a
                // Fragment; otherwise nothing opens, but the dialog still closes.
                override fun onNoDoubleClick(v: View?) {
                    (Router.build("/keepsake/relation/bind")
                        .addParameterWithType("member_id", targetId)
                        .addParameterWithType(
                            "bind_type",
                            1
                        )
                        .go() as? Fragment)?.let { result ->
                        NavigatorHolder.navigate(result)
                    }
                    // Allowing state loss keeps the dismiss from throwing if the host state was
                    // already saved.
                    dismissAllowingStateLoss()
                }
            })

            ivOther.setOnClickListener(object : NoDoubleClickListener() {
                // Same flow as the other choice, differing only in bind_type 2.
                override fun onNoDoubleClick(v: View?) {
                    (Router.build("/keepsake/relation/bind")
                        .addParameterWithType("member_id", targetId)
                        .addParameterWithType(
                            "bind_type",
                            2
                        )
                        .go() as? Fragment)?.let { result ->
                        NavigatorHolder.navigate(result)
                    }
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
