/*
 * A Handler on the given looper that acts only on messages whose what is 10011. For those, it
 * clears the service's paying flag and AppFlags, then starts PayRetryService with 15, 30 and 4.
 * Other messages reach only the base handler.
 */
package com.obrovan.core.mlpay.googlepay

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.state.AppFlags
import com.obrovan.core.mlpay.googlepay.payretry.PayRetryService

internal class RetryHandler(
    private val service: GooglePayService,
    looper: Looper,
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 10011) {
            service.isPaying = false
            AppFlags.reset()
            PayRetryService.startRetry(15L, 30L, 4L)
        }
    }
}
