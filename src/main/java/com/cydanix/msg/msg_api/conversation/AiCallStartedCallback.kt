/*
 * Handles a Boolean callback from the conversation screen by flagging the presenter's harass
 * warning as shown and then showing a localized toast.
 */
package com.cydanix.msg.msg_api.conversation

import locale.LocaleUtils
import app.base.common.util.feedback.ToastUtils
import com.torrato.language_api.R

internal class AiCallStartedCallback(
    private val conversationFragment: ConversationDetailFragment,
) : (Boolean) -> Unit {
    override fun invoke(aiCallStarted: Boolean) {
        onAiCallStarted(aiCallStarted)
    }

    private fun onAiCallStarted(aiCallStarted: Boolean) {
        val conversationPresenter = conversationFragment.conversationPresenter
        // When the fragment has no presenter, the flag is skipped but the toast still shows.
        conversationPresenter?.harassWarningShown = true
        ToastUtils.showText(
            LocaleUtils.getString(R.string.msg_api_open_ai_call)
        )
    }
}
