/*
 * Contract for sending one activation report. The callback returns the outcome, the parsed body, a
 * status description and the collected device fields.
 */
package com.torrato.core.market.repository

import com.torrato.core.market.model.ActiveResult

interface MarketRepo {
    fun reportActive(
        channelName: String,
        appName: String,
        distinctId: String,
        cb: (success: Boolean, body: ActiveResult?, code:String?, errorBody: String?, commonArgs: Pair<Map<String, String>?, String?>) -> Unit
    )
}
