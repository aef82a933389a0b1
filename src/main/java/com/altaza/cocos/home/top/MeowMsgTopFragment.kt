/*
 * Fills the content view of the top floating banner from a pushed message and, when tapped, either
 * closes the open dialog or routes to the matching screen. The push comes from the arguments the
 * parent banner copied in. With no push, the parent is told to close at once. conversationId is
 * set in onViewCreated and reused by onClick.
 */
package com.altaza.cocos.home.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torrato.profile.bindGenderAge
import com.torrato.profile.fragment.main.MeowProfileMainFragment
import com.cydanix.core.common.data.member.Member
import com.cydanix.databinding.MeowFragmentMsgTopBinding
import com.cydanix.msg.msg_common.event.EventPush
import app.image.GlideImageLoader
import navigation.NavigatorHolder
import app.router.Router

class MeowMsgTopFragment : Fragment(), OnTopClickListener {
    private lateinit var mViewBinding: MeowFragmentMsgTopBinding

    /**
     * Guards onClick so only the first tap navigates; it is never reset, so later taps on this
     * instance do nothing.
     */
    private var isClicked = false
    /**
     * Set from the push in onViewCreated; stays null if no push was passed.
     */
    private var conversationId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = MeowFragmentMsgTopBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pushMsg = arguments?.getSerializable(MeowTopFloatingFragment.KEY_FLOAT_DATA) as? EventPush
        // No usable push: ask the parent MeowTopFloatingFragment to remove itself with zero delay;
        // nothing happens if the parent is of another type.
        if (pushMsg == null) {
            (parentFragment as? MeowTopFloatingFragment)?.refreshDismissRunnable(0)

        } else {
            conversationId = pushMsg.conversationId
            GlideImageLoader.loadUrlWithOptions(mViewBinding.msgTopIvAvatar, pushMsg.avatarUrl, circle = true)
            mViewBinding.msgTopTvNickname.text = pushMsg.title
            // A push without a user falls back to a default Member so the gender and age view is
            // still bound.
            mViewBinding.msgTopTvAge.bindGenderAge((pushMsg.user?.toMember() ?: Member()))
            mViewBinding.msgTopTvContent.text = pushMsg.content
        }
    }

    override fun onClick() {
        if (isClicked) return
        isClicked = true
        // Read again from the arguments rather than kept from onViewCreated; only the sender id is
        // needed here.
        val pushMsg = arguments?.getSerializable(MeowTopFloatingFragment.KEY_FLOAT_DATA) as? EventPush
        val pushUid = pushMsg?.user?.id
        val currentFragment = (NavigatorHolder.getCurrentFragment() as? MeowProfileMainFragment)
        // If the profile screen now on top already shows this sender in its conversation scene,
        // only the dialog is closed instead of navigating.
        if (currentFragment?.uid == pushUid && currentFragment?.scene == "conversation") {
            NavigatorHolder.dismissDialog()
        } else {
            // Otherwise the back stack is cleared to the root first, so the new screen opens on
            // top of it.
            NavigatorHolder.popToRoot()
            // Pushes from this one fixed user id go to the game news screen; every other sender
            // opens the conversation detail, and both routes are keyed by conversationId.
            if (pushUid == "2d472d49b128ef094bc954e41f826272") {
                Router.build("/msg/meow/game_news")
                    .withParameter("conversation_id", conversationId)
                    .go()
            } else {
                Router.build("/msg/conversation_detail")
                    .withParameter("conversation_id", conversationId)
                    .go()

            }
        }
    }
}
