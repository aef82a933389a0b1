/*
 * Renders a family-invite card message: the view binding is bound once at construction, then
 * bindCard fills the icon, title and status text from the message's familyInviteCardMsg and
 * refreshes the failure icon.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteJoinFamilyRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.image.GlideImageLoader
import locale.LocaleUtils
import app.session.SessionManager

class FamilyInviteJoinHolderRight(view: View) : BaseMsgViewHolder(view) {

    private var rootView: View = view
    private var binding: MsgItemHolderInviteJoinFamilyRightBinding? = null

    init {
        binding = MsgItemHolderInviteJoinFamilyRightBinding.bind(itemView)
    }

    /**
     * 绑定卡片
     */
    fun bindCard(msg: MsgBeanImpl?, conversation: ConversationBean?) {
        val currentMember = SessionManager.getInstance().getCurrentMember()

        val msgBean = msg?.familyInviteCardMsg

        GlideImageLoader.loadUrlWithOptions(
            binding?.groupIcon,
            msgBean?.avatar_url,
            circle = true
        )
        // The format string gets two arguments in order: the session's current member nickname, or
        // empty when there is no member, and the card's title_theme, which may be null.
        binding?.groupTitleText?.text = String.format(LocaleUtils.getString(R.string.msg_api_invite_to_family),
            currentMember?.nickname ?: "", msgBean?.title_theme)

        // Status is matched as a string, so any value other than "3", "4" or "-1", including a
        // missing card, shows the msg_api_wait_other_agree text.
        when(msgBean?.status){
            "3" -> binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_has_agree)
            "4" -> binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_has_refuse)
            "-1" -> binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_has_lose)
            else -> binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_wait_other_agree)
        }

        updateLockIcon(msg)
    }

    /**
     * Only a lock of exactly 2 shows sendFailIcon; anything else, or a null message, hides it, so
     * each bind resets the icon.
     */
    internal fun updateLockIcon(impl: MsgBeanImpl?) {
        if (impl?.lock == 2) {
            binding?.sendFailIcon?.visibility = View.VISIBLE
        } else {
            binding?.sendFailIcon?.visibility = View.GONE
        }
    }
}
