/*
 * Shows a toast for a request result: one message when a Success carries true, another for any
 * other Success data, and the error text for an Error.
 */
package com.cydanix.msg.msg_api.conversation

import app.net.Resource2
import app.util3.ToastUtils
import com.torrato.language_api.R
import locale.LocaleUtils

/**
 * 根据结果弹出提示的 Lambda。
 */
internal object OnViewCreatedResultHandler : (Resource2<*>) -> Unit {
    override fun invoke(result: Resource2<*>) {
            if (result is Resource2.Success<*>) {
                val success = result.data
                // The data is compared with Boolean true, so null or non-Boolean data takes the
                // else branch.
                if (success == true) {
                    ToastUtils.showShortToastText(LocaleUtils.getString(R.string.pay_recharge_success))
                } else {
                    ToastUtils.showShortToastText(LocaleUtils.getString(R.string.msg_hint_refuse_invite))
                }
            } else if (result is Resource2.Error) {
                val error = result
                ToastUtils.showShortToastText(error.error)
            }
    }
}
