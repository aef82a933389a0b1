/*
 * A result callback that toasts the localized invite-success string on Success and the error value
 * on Error. A null resource or any other state shows nothing.
 */
package com.cydanix.msg.msg_api.conversation

import app.net.Resource2
import app.util3.ToastUtils
import com.torrato.language_api.R
import locale.LocaleUtils

object InviteResultAction : (Resource2<*>?) -> Unit {

    override fun invoke(resource2: Resource2<*>?) {
        when(resource2) {
            is Resource2.Success -> {
                ToastUtils.showToast(LocaleUtils.getString(R.string.member_invite_success))
            }

            is Resource2.Error -> {
                ToastUtils.showToast(resource2.error)
            }
            else -> {}
        }

    }
}
