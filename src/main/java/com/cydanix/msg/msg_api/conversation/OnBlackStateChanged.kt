/*
 * Handles the block or unblock result. It writes the returned flag into the fragment's current
 * relation, then asks RelationSyncManager to recheck the relation for that uid.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.member.relation.RelationSyncManager

/**
 * 黑名单状态变化回调的 Lambda。
 */
internal class OnBlackStateChanged(
    private val fragment: ConversationDetailFragment,
    private val uid: String
) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        // If no relation is loaded, only the sync check below runs.
        fragment.currentRelation?.let { relation ->
            relation.set_black(success)
        }
        RelationSyncManager.checkRelation(uid)
    }
}
