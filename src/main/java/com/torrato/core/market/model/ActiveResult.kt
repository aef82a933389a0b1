/*
 * Response body of the activation request, holding a result code, a market type and a message.
 */
package com.torrato.core.market.model

import androidx.annotation.Keep

@Keep
class ActiveResult {
    var code: Int? = 0
    var market_type: String? = null
    var message: String? = null
}
