/*
 * Shows an online-match push as a top floating card, reusing the game-invite layout, and joins the
 * match when tapped. onViewCreated reads a PvpMatchBean from FLOAT_DATA; without one, it calls the
 * parent MeowTopFloatingFragment's refreshDismissRunnable with 0L. Otherwise it hides the nickname
 * and shows a fixed icon with a localized title. onClick handles only the first tap, calls
 * joinMatchGame with the matched member id, and dismisses the dialog in a finally block.
 */
package com.altaza.cocos.home.top

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.image.GlideImageLoader
import com.misarix.msg.game.MsgGameViewModel
import com.misarix.msg.game.bean.PvpMatchBean
import com.cydanix.msg.msg_api.R
import com.cydanix.databinding.MeowFragmentGameInviteBinding
import com.cydanix.gone
import locale.LocaleUtils
import navigation.NavigatorHolder

class MeowGameOnlineMatchTopFragment : Fragment(), OnTopClickListener {
    private val mGameViewModel by viewModels<MsgGameViewModel>()
    private lateinit var mViewBinding: MeowFragmentGameInviteBinding
    private var mPushMsgBean: PvpMatchBean? = null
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
            // A missing matchData or memberId sends 0; the finally block still dismisses the
            // dialog when info is null.
            mGameViewModel.joinMatchGame(info.matchData?.memberId ?: 0,"dessertpvp_upper_popup_match")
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
        val pushMsgBean = arguments?.getSerializable("FLOAT_DATA") as? PvpMatchBean
        mPushMsgBean = pushMsgBean
        if (pushMsgBean == null) {
            (parentFragment as? MeowTopFloatingFragment)?.refreshDismissRunnable(0L)
            return
        }
        mViewBinding.msgTopTvNickname.gone()
        GlideImageLoader.loadResource(mViewBinding.msgTopIvAvatar, R.drawable.msg_ic_game_invite, 0,true)
        // Content text is set to 14sp explicitly, overriding whatever size the shared invite
        // layout defines.
        mViewBinding.msgTopTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
        mViewBinding.msgTopTvContent.text = LocaleUtils.getString(com.torrato.language_api.R.string.msg_game_match_title)
    }


}
