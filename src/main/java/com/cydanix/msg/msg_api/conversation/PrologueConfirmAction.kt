/*
 * A dialog result callback that ignores isConfirm. It sets harassWarningShown on the fragment's
 * presenter, when one exists, and always shows a localized toast.
 */
package com.cydanix.msg.msg_api.conversation

import app.util3.ToastUtils
import com.torrato.language_api.R
import locale.LocaleUtils

class PrologueConfirmAction(private val fragment: ConversationDetailFragment) : (Boolean) -> Unit {

    override fun invoke(isConfirm: Boolean) {
        fragment.conversationPresenter?.harassWarningShown = true
        ToastUtils.showToast(LocaleUtils.getString(R.string.msg_api_open_ai_call))
    }
}
