/*
 * A no-argument callback that deletes the fragment's current conversation, then calls
 * NavigatorHolder.dismissDialog.
 */
package com.cydanix.msg.msg_api.conversation

import navigation.NavigatorHolder

class BackConfirmAction(private val fragment: ConversationDetailFragment) : () -> Unit {

    override fun invoke() {
        val conversationBean = fragment.conversation
        // A null conversation or id is still passed on, as an empty string.
        fragment.deleteConversation(conversationBean?.id ?: "")
        NavigatorHolder.dismissDialog()
    }
}
