/*
 * Full-screen dialog showing two members' avatars and a match score from a ChatToMicData, with an
 * accept button and a give-up button. The data is stored as a serializable argument by newInstance
 * and read back in onCreate. It is then used in onCreateView when the binding is first inflated,
 * so the dialog should be built through newInstance. Accepting dismisses the dialog and picks
 * whichever member is not the signed-in user. It then asks ConversationModel whether that member
 * is in a room, and routes to the live screen if a room id comes back.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.image.GlideImageLoader
import app.router.Router
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.language_api.R as LanguageR
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.model.ConversationModel
import com.cydanix.msg.msg_api.databinding.MsgDialogAccompanyYouBinding
import com.cydanix.msg.msg_common.msg.bean.ChatToMicData
import locale.LocaleUtils
import app.session.SessionManager

class InviteTogetherPlayDialog : BaseDialogFragment() {

    private var mData: ChatToMicData? = null
    private var mBinding: MsgDialogAccompanyYouBinding? = null

    companion object {
        const val BUNDLE_KEY_DATA = "chat_to_mic_data"
        /**
         * The full-screen style is set here, before the dialog is shown; a null data is stored as
         * is and read back as null in onCreate.
         */
        fun newInstance(data: ChatToMicData?): InviteTogetherPlayDialog {
            val dialog = InviteTogetherPlayDialog()
            dialog.setStyle(STYLE_NORMAL, R.style.FullSreenDialogTheme)
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_DATA, data)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun initListener() {
        mBinding?.tvAccompanyYou?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                // Example: if left_member is the current user, the right member's id is used;
                // otherwise the left id is used. With null data the target id ends up null.
                val targetId =
                    if (mData?.left_member?.id == SessionManager.getUserId()) mData?.right_member?.id else mData?.left_member?.id
                // The dialog is dismissed before this lookup, so the callback runs after the
                // fragment is gone and uses only the captured targetId and the result.
                ConversationModel().fetchInRoomState(targetId) {
                    // Nothing happens when the result is null or carries no room id.
                    if (it?.room_id != null) {
                        Router.build3("/friend/live")
                            .addParameterWithType(
                                "live_params",
                                LiveParamsBean().apply {
                                    room_id = it.room_id
                                    n_type = 1
                                    target_id = targetId
                                    // n_type and room_type are fixed values sent with every launch
                                    // from this dialog, and come_from tags it as chat_to_mic.
                                    room_type = 20001
                                    come_from = "chat_to_mic"
                                })
                            .go()
                    }
                }
            }
        })
        mBinding?.tvGiveUp?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    private fun initView() {
        GlideImageLoader.loadUrlWithOptions(mBinding?.ivLeftAvatar, mData?.left_member?.avatar_url, circle = true)
        GlideImageLoader.loadUrlWithOptions(mBinding?.ivRightAvatar, mData?.right_member?.avatar_url, circle = true)
        mBinding?.tvContent?.let {
            val str =
                LocaleUtils.getString(LanguageR.string.msg_api_quick_up_close)
            // The score falls back to 0 when data or match_score is null and is filled into the
            // localized format string.
            it.text = String.format(str, mData?.match_score ?: 0)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one of another type, leaves mData null instead of throwing.
        mData = arguments?.getSerializable(BUNDLE_KEY_DATA) as? ChatToMicData
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = MsgDialogAccompanyYouBinding.inflate(inflater, container, false)
            // initView and initListener run only on first inflation and depend on mData having
            // been read in onCreate.
            initView()
            initListener()
            view?.fitsSystemWindows = false
        }
        return mBinding?.root
    }


    override fun onStart() {
        super.onStart()
        // This is done in onStart, once the dialog window exists; clearing decor padding and using
        // MATCH_PARENT lets the content fill the whole screen.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }


}
