/*
 * Deletes the fragment's current conversation and then navigates back one page.
 */
package com.cydanix.msg.msg_api.conversation

import common.core.util.navigation.page.PageNavigator

internal class DeleteConversationCallback(
    private val conversationFragment: ConversationDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // With no conversation loaded, an empty id is passed to the delete.
        conversationFragment.deleteConversation(conversationFragment.conversation?.id ?: "")
        PageNavigator.goBack()
    }
}
