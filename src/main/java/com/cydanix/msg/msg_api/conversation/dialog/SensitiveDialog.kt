/*
 * Shows a centred, dimmed dialog about a message with its own content text and two buttons. The
 * negative button reports true and the positive button reports false through listener, and both
 * then dismiss the dialog. The view binding is created in onCreateView, and the click handlers and
 * tracking event are set up in onViewCreated. setContent only works once that binding exists.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.cydanix.msg.msg_api.databinding.DialogSensitiveBinding
import com.cydanix.msg.msg_common.utils.MsgSensorsUtils

class SensitiveDialog: BaseDialogFragment() {
    /**
     * Set this before a button is tapped; a null listener lets the dialog close without reporting
     * a choice.
     */
    var listener: ((Boolean)->Unit?)? = null

    private var mBinding: DialogSensitiveBinding? = null

    private fun initView() {
        mBinding?.btNegative?.setOnClickListener{
            listener?.invoke(true)
            dismissAllowingStateLoss()
        }

        mBinding?.btPositive?.setOnClickListener{
            listener?.invoke(false)
            dismissAllowingStateLoss()
        }
        // Logged each time the view is created, whether or not a button is pressed.
        MsgSensorsUtils.trackEvent("发送骚扰信息提示弹窗")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogSensitiveBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        // Screen behind the dialog is darkened to 30%.
        dialog?.window?.setDimAmount(0.3f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Before onCreateView, mBinding is null and the text is silently dropped; a null guide keeps
     * the current text.
     */
    fun setContent(guide: String?) {
        guide?.let {
            mBinding?.tvContent?.text = it
        }
    }


}
