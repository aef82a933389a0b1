/*
 * Responds to a follow-state change by calling the title bar's showFollow with false, normalizing
 * the target member's follow type and then hiding the fragment's follow float view.
 */
package com.cydanix.msg.msg_api.conversation

internal class FollowStateUpdater(
    private val conversationFragment: ConversationDetailFragment,
) : (Int?) -> Unit {
    override fun invoke(followType: Int?) {
        updateFollowState(followType)
    }

    private fun updateFollowState(followType: Int?) {
        val binding = conversationFragment.binding
        binding?.titleBarView?.showFollow(false, FollowShowNoOpCallback)
        // A missing or 0 follow type becomes 1; 2 becomes 3; others stay.
        if (conversationFragment.targetMember?.follow_type != null &&
            conversationFragment.targetMember?.follow_type != 0
        ) {
            // For example, 2 is rewritten to 3, while 1 or 3 is kept; when targetMember is null,
            // every write is skipped.
            if (conversationFragment.targetMember?.follow_type == 2) {
                conversationFragment.targetMember?.follow_type = 3
            }
        } else {
            conversationFragment.targetMember?.follow_type = 1
        }
        val followFloatView = conversationFragment.mFollowFloatView
        followFloatView?.hide()
    }
}
