/*
 * Binds a family-invite card in a conversation. bindInviteCard loads the circular invite avatar
 * and builds the title from the shortened nick of the target user and the invite theme. It then
 * picks between the agree/refuse buttons and a single status label according to the card status,
 * wires both buttons to inviteListener, and calls bindLockState to show or hide the failure icon.
 * The listener is set by the owner and read at click time, so clicks made before it is set do
 * nothing.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image.GlideImageLoader
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteJoinFamilyLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils

class FamilyInviteJoinHolderLeft(var rootView: View) : BaseMsgViewHolder(rootView) {
    var inviteListener: InviteActionListener? = null

    var binding: MsgItemHolderInviteJoinFamilyLeftBinding? = null

    init {
        binding = MsgItemHolderInviteJoinFamilyLeftBinding.bind(itemView)
    }

    fun bindInviteCard(msg: MsgBeanImpl?, targetUser: ConversationBean?) {
        var user = targetUser?.user
        val familyInviteCardMsg = msg?.familyInviteCardMsg
        GlideImageLoader.loadUrlWithOptions(binding?.groupIcon, familyInviteCardMsg?.avatar_url, circle = true)

        // The nick is shortened before formatting; a missing user or nick becomes an empty string.
        var text = String.format(LocaleUtils.getString(R.string.msg_api_invite_to_family),
                ellipsize(user?.nick_name ?: "").toString(), "${familyInviteCardMsg?.title_theme}")
        binding?.groupTitleText?.text = text

        // Defaults to the two-button layout; only statuses "3", "4" and "-1" replace it with the
        // single label, each with its own string.
        binding?.btnDoubleLayout?.visibility = View.VISIBLE
        binding?.btnSingleLayout?.visibility = View.GONE

        if (familyInviteCardMsg?.status == "3") {
            // 已同意
            binding?.btnDoubleLayout?.visibility = View.GONE
            binding?.btnSingleLayout?.visibility = View.VISIBLE
            binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_has_agree)
        } else if (familyInviteCardMsg?.status == "4") {
            // 已拒绝
            binding?.btnDoubleLayout?.visibility = View.GONE
            binding?.btnSingleLayout?.visibility = View.VISIBLE
            binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_has_refuse)
        } else if (familyInviteCardMsg?.status == "-1") {
            // 已失效
            binding?.btnDoubleLayout?.visibility = View.GONE
            binding?.btnSingleLayout?.visibility = View.VISIBLE
            binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_has_lose)
        }

        // 同意
        binding?.agreeText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The card is read from msg when clicked, not from the local copy taken at bind
                // time.
                inviteListener?.onAgree(msg?.familyInviteCardMsg)
            }

        })

        // 拒绝
        binding?.refuseText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                inviteListener?.onRefuse(msg?.familyInviteCardMsg)
            }

        })
        bindLockState(msg)
    }

    /**
     * Keeps the first maxCount characters and appends "...", so "abcdefgh" with the default 5
     * gives "abcde..."; strings of length maxCount or less come back unchanged.
     */
    fun ellipsize(input: String, maxCount: Int = 5): String {
        if (input.length > maxCount) {
            return input.substring(0, maxCount) + "..."
        } else {
            return input
        }
    }

    fun bindLockState(msgBeanImpl: MsgBeanImpl?) {
        // A lock value of 2 shows sendFailIcon; any other value, or a null message, hides it.
        val isLocked = msgBeanImpl?.lock == 2
        binding?.sendFailIcon?.visibility = if (isLocked) View.VISIBLE else View.GONE
    }

    interface InviteActionListener {
        fun onAgree(msgBean: FamilyInviteCard?)
        fun onRefuse(msgBean: FamilyInviteCard?)
    }

}
