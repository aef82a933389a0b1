/*
 * Handles the result of sending a gift: on success, the gift goes to the fragment's gift
 * controller if one exists; on failure, the app navigates back one page.
 */
package com.cydanix.msg.msg_api.conversation

import common.core.util.navigation.page.PageNavigator
import com.cydanix.core.common.data.gift.GiftSend

internal class GiftSentCallback(
    private val conversationFragment: ConversationDetailFragment,
) : (Boolean, com.cydanix.core.common.data.gift.GiftSend) -> Unit {
    override fun invoke(success: Boolean, gift: com.cydanix.core.common.data.gift.GiftSend) {
        if (success) {
            conversationFragment.mChatGiftController?.onGiftSent(gift)
        } else {
            PageNavigator.goBack()
        }
    }
}
