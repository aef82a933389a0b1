/*
 * Runs the same steps as FollowTypeUpdater inline: stores the follow type on the target member,
 * hides the float view, then calls showFollow with false and its own empty callback.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.view.FollowFloatView

internal class FollowTypeUpdaterAlt(
    private val conversationFragment: ConversationDetailFragment,
    private val followFloatView: FollowFloatView,
) : (Int?) -> Unit {
    override fun invoke(follow_type: Int?) {
        conversationFragment.targetMember?.follow_type = follow_type
        followFloatView.hide()
        val binding = conversationFragment.binding
        binding?.titleBarView?.showFollow(false, FollowCallbackNoOpAlt)
    }
}
