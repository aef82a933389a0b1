/*
 * Applies a new follow type: stores it on the target member exactly as given, including null,
 * hides the float view, and calls the title bar's showFollow with false and an empty callback.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.view.FollowFloatView

internal class FollowTypeUpdater(
    private val conversationFragment: ConversationDetailFragment,
    private val followFloatView: FollowFloatView,
) : kotlin.jvm.functions.Function1<Int?, Unit> {
    override fun invoke(follow_type: Int?) {
        onFollowTypeChanged(follow_type)
    }

    private fun onFollowTypeChanged(follow_type: Int?) {
        conversationFragment.targetMember?.follow_type = follow_type
        followFloatView.hide()
        val binding = conversationFragment.binding
        binding?.titleBarView?.showFollow(false, FollowCallbackNoOp)
    }
}
