/*
 * Shows a centered image dialog with a close image and a start image, dimming the screen behind
 * it. Tapping either image dismisses the dialog and then runs closeAction or nextAction. The
 * binding is created once in onCreateView and reused if the view is recreated. Listeners and
 * full-screen sizing are applied in onViewCreated.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrato.base.common.utils.ScreenUtil
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.cydanix.msg.msg_api.databinding.DialogAdImageBinding

/*
广告图片气泡
 */
@SuppressLint("SuspiciousIndentation")
class AdvertiseImageDialog(
    var nextAction: () -> Unit, var closeAction: () -> Unit
) :
    BaseDialogFragment() {


    var mBinding: DialogAdImageBinding? = null

    /**
     * 设置广告页面
     */
    fun setAdvertiseImage(res: Int) {
        // Before onCreateView has inflated the binding this does nothing, because mBinding is
        // still null and the resource is not kept for later.
        mBinding?.activityImage?.setImageResource(res)
    }

    /**
     * 设置开始按钮图片
     */
    fun setStartBtnImage(res: Int) {
        mBinding?.startImage?.setImageResource(res)
    }

    private fun initView() {
        mBinding?.closeImage?.setOnClickListener {
            // The state-loss variant lets the dismiss go through even after the host has saved its
            // state; the callback runs after the dismiss is requested.
            dismissAllowingStateLoss()
            closeAction.invoke()
        }
        mBinding?.startImage?.setOnClickListener {
            dismissAllowingStateLoss()
            nextAction.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeping the first binding means a recreated view reuses the same views instead of
        // inflating new ones.
        if (mBinding == null) {
            mBinding = DialogAdImageBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setDimAmount(0.5f)

        // Sizes the content to ScreenUtil's screen width and height so it covers the screen.
        mBinding?.contentLayout?.layoutParams?.width = ScreenUtil.screenWidth
        mBinding?.contentLayout?.layoutParams?.height = ScreenUtil.screenHeight

        initView()
    }

}
