package com.cydanix.msg.msg_api.conversation

import com.module.member.event.BlacklistTracker

class BlacklistResultCallback(
    private val fragment: ConversationDetailFragment,
    private val userId: String
) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        onResult(p1)
    }

    fun onResult(isBlack: Boolean?) {
        // A null result clears is_black() rather than keeping the old value.
        fragment.currentRelation?.set_black(isBlack)
        // Tracked even when currentRelation is null.
        BlacklistTracker.onBlacklistChanged(userId)
    }
}
