package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.msg.bean.ConversationBean

class ToggleBlacklistAction(
    private val fragment: ConversationDetailFragment,
    private val bean: ConversationBean?
) : () -> Unit {
    override fun invoke() {
        val relation = fragment.currentRelation
        // Same null rule as the dialog: only is_black() true sends "cancel", anything else "block".
        val type = if (relation?.is_black() == true) "cancel" else "block"
        val userId = bean?.user?.id ?: ""
        // Nothing happens when the fragment has no presenter.
        fragment.conversationPresenter?.updateBlockState(
            type, userId, BlacklistResultCallback(fragment, userId)
        )
    }
}
