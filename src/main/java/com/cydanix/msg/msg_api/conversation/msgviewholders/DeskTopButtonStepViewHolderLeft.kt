/*
 * Renders a left-aligned system step card in the conversation list. bind first resets the layout
 * so only systemRl shows, then copies non-empty text into the title. For the "DeskTopButtonStep3"
 * and "DeskTopButtonStep4" types it also reveals a button whose click reports step 3 or step 4 to
 * stepListener, which the owner sets and which is read at click time.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderDeskTopButtonStepLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils

class DeskTopButtonStepViewHolderLeft(var rootView: View) : BaseMsgViewHolder(rootView) {
    var binding: MsgItemHolderDeskTopButtonStepLeftBinding? = null

    var stepListener: StepClickListener? = null

    init {
        binding = MsgItemHolderDeskTopButtonStepLeftBinding.bind(itemView)
    }

    interface StepClickListener {
        fun onStepClick(step: Int)
    }

    fun bind(msgBeanImpl: MsgBeanImpl?) {
        // Reset before the type checks, with the button and icon hidden, so only the matching
        // branch brings them back.
        binding?.systemRl?.visibility = View.VISIBLE
        binding?.systemBtn?.visibility = View.GONE
        binding?.systemImageIcon?.visibility = View.GONE

        // A null or empty content leaves whatever title the view already holds.
        if (!TextUtils.isEmpty(msgBeanImpl?.text?.content)) {
            binding?.systemTitle?.text = msgBeanImpl?.text?.content
        }
        if (msgBeanImpl?.msgType == "DeskTopButtonStep3") {
            binding?.systemBtn?.visibility = View.VISIBLE
            binding?.tvSystemContent?.visibility = View.VISIBLE

            binding?.tvSystemContent?.text = LocaleUtils.getString(R.string.msg_api_invite_friend_cydanix)

            binding?.systemBtn?.setOnClickListener {
                notifyInviteClicked(it)
            }
        } else if (msgBeanImpl?.msgType == "DeskTopButtonStep4") {
            // 拍照
            binding?.systemBtn?.visibility = View.VISIBLE
            // The photo step also shows the icon, which step 3 leaves hidden.
            binding?.systemImageIcon?.visibility = View.VISIBLE
            binding?.tvSystemContent?.visibility = View.VISIBLE

            binding?.tvSystemContent?.text = LocaleUtils.getString(R.string.msg_api_kacha_take_photo)

            binding?.systemBtn?.setOnClickListener {
                notifyTakePhotoClicked(it)
            }
        }
    }

    private fun notifyInviteClicked(v: View) {
        // Emits the fixed step number; with no listener set, the click is dropped.
        stepListener?.onStepClick(3)
    }

    private fun notifyTakePhotoClicked(v: View) {
        stepListener?.onStepClick(4)
    }

}
