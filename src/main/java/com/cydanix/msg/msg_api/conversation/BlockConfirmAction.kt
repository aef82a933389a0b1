/*
 * Runs when the block dialog is confirmed: it toggles the block state of the conversation's other
 * member through the fragment's presenter.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.msg.bean.ConversationBean

/**
 * 拉黑确认回调的 Lambda。
 */
internal class BlockConfirmAction(
    private val fragment: ConversationDetailFragment,
    private val conversationData: ConversationBean?
) : () -> Unit {
    override fun invoke() {
        val relation = fragment.currentRelation
        // If the relation is already blacked, "cancel" is sent to unblock. A null relation counts
        // as not blocked and sends "block".
        val black = if (relation?.is_black() == true) "cancel" else "block"
        // A conversation with no member id sends an empty string as the target.
        val toUid = conversationData?.user?.id ?: ""

        fragment.conversationPresenter?.updateBlockState(black, toUid, OnBlackStateChanged(fragment, toUid))
    }
}
