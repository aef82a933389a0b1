/*
 * Shows a game-invite push as a top floating card and accepts the invite when the card is tapped.
 * onViewCreated reads an EventPush from the FLOAT_DATA argument, keeps it for onClick, and fills
 * in the cover, avatar, nickname line and content. Without such an argument, it calls the parent
 * MeowTopFloatingFragment's refreshDismissRunnable with 0L and stops. onClick acts only on the
 * first tap for each instance, sends replyInviteGame with accept set to true, and dismisses the
 * dialog in a finally block.
 */
package com.altaza.cocos.home.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.image.GlideImageLoader
import com.misarix.msg.game.MsgGameViewModel
import com.torrato.core.uikit.R
import com.cydanix.databinding.MeowFragmentGameInviteBinding
import com.cydanix.msg.msg_common.event.EventPush
import locale.LocaleUtils
import navigation.NavigatorHolder

class MeowGameInviteTopFragment : Fragment(), OnTopClickListener {
    private val mGameViewModel by viewModels<MsgGameViewModel>()
    private lateinit var mViewBinding: MeowFragmentGameInviteBinding
    private var mPushMsgBean: EventPush? = null
    private var conversationId: String? = null
    private var isClicked = false
    override fun onClick() {
        if(isClicked) {
            return
        }
        isClicked = true
        try {
            val info = mPushMsgBean
            if(info == null) {
                return
            }
            // A missing member id becomes 0 and a missing message id becomes an empty string. The
            // finally block dismisses the dialog even when info is null or this call throws.
            mGameViewModel.replyInviteGame(info.user?.member_id ?: 0, true,info.msgId ?: "","dessertpvp_upper_popup_invite")
        } finally {
            NavigatorHolder.dismissDialog()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = MeowFragmentGameInviteBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pushMsgBean = arguments?.getSerializable("FLOAT_DATA") as? EventPush
        if (pushMsgBean == null) {
            (parentFragment as? MeowTopFloatingFragment)?.refreshDismissRunnable(0L)
            return
        }
        mPushMsgBean = pushMsgBean
        conversationId = pushMsgBean.conversationId
        GlideImageLoader.setBackgroundRes(mViewBinding.msgTopTvCover, R.drawable.bg_s2_sc661f30_cff4d4d_r16)
        GlideImageLoader.loadUrlWithOptions(mViewBinding.msgTopIvAvatar, pushMsgBean.avatarUrl, 0, true)
        // The localized invite template is formatted with the sender's nickname as its argument.
        mViewBinding.msgTopTvNickname.text = String.format(
            LocaleUtils.getString(com.torrato.language_api.R.string.msg_game_invite),
            pushMsgBean.user?.nick_name
        )
        mViewBinding.msgTopTvContent.text = pushMsgBean.content
        GlideImageLoader.loadUrlWithOptions(mViewBinding.msgTopIvAvatar, pushMsgBean.avatarUrl, 0, true)
    }
}
