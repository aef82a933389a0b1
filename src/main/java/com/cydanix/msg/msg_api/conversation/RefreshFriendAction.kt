/*
 * Click handler for the friend button in a chat. If the other member has a pending request to us,
 * it accepts that request through the friend ViewModel. Otherwise it explains why no request can
 * be sent, or opens the request-reason page. The relation is captured when the handler is built,
 * so later changes are not seen by this instance.
 */
package com.cydanix.msg.msg_api.conversation

import app.router.Router
import app.util3.ToastUtils
import com.torrato.language_api.R
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.relation.friend.FriendPopupTracker
import com.cydanix.relation.friend.bean.FriendMember
import com.cydanix.relation.friend.bean.FriendRequestBean
import locale.LocaleUtils

/**
 * 刷新好友关系按钮点击事件的 Lambda。
 */
internal class RefreshFriendAction(
    private val memberRelation: MemberRelation?,
    private val fragment: ConversationDetailFragment
) : () -> Unit {
    override fun invoke() {
        // A null relation counts as not applying. It falls through to the when below, where every
        // check fails, so the request page opens.
        val applied = memberRelation?.is_applying() ?: false
        if (applied) {
            FriendPopupTracker.trackPopupAccept("2v2_chat")
            fragment.mFriendViewModel.dealFriendRequests(
                listOf(
                    FriendRequestBean().apply {
                        member = FriendMember().apply {
                            id = fragment.targetMember?.id
                        }
                        // If the relation has no apply id, an empty string is sent.
                        applyId = memberRelation?.apply_id ?: ""
                    }
                ),
                1
            )
        } else {
            // The checks run in this order: being blocked by the member comes first, then having
            // blocked them, then a request already sent. A relation that is both blocked and
            // blocking shows only the first message.
            when {
                memberRelation?.is_be_black() == true -> {
                    ToastUtils.showShortToastText(LocaleUtils.getString(R.string.friend_request_has_blocked))
                }
                memberRelation?.is_black() == true -> {
                    ToastUtils.showShortToastText(LocaleUtils.getString(R.string.friend_request_in_black))
                }
                memberRelation?.isFriendApplied == true -> {
                    ToastUtils.showShortToastText(LocaleUtils.getString(R.string.friend_request_has_send))
                }
                else -> {
                    // The target uid comes from fragment.targetId, not from the member id used in
                    // the accept branch.
                    Router.build3("/friend/request/reason")
                        .addParameter("uid", fragment.targetId)
                        .addParameter("prev_support_hide", false)
                        .go()
                }
            }
        }
    }
}
