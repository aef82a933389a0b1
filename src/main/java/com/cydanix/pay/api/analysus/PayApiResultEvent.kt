/*
 * Records one payment API result as an analytics Event named pay_api_result and, in the same
 * constructor, sends the same fifteen keys to the ApmSdk tracker, so building an instance is what
 * reports it.
 */
package com.cydanix.pay.api.analysus

import app.apm.ApmSdk
import com.obrovan.core.analysis.event.Event

/**
 * All fifteen arguments are nullable and are passed on without validation.
 */
class PayApiResultEvent(objectType: String?,
                        specificCommodity : String?,
                        payApiSucceed : Boolean?,
                        payApiSucceedReferScene : String?,
                        payApiSucceedScene : String?,
                        payFailedReasonCode : String?,
                        payment : String?,
                        paymentDollar : String?,
                        paymentAmount : String?,
                        payCurrencyCode : String?,
                        targetUserId : String?,
                        orderNumber : String?,
                        payApiSucceedReferSku : String?,
                        payUUID : String?,
                        payMethod : String?
) : Event("pay_api_result") {
    /**
     * Runs at construction, filling the Event before the tracker call.
     */
    init {
        put("pay_object_type", objectType)
        // String templates render null as "null", so a missing commodity becomes "null_coin"; e.g.
        // "100" becomes "100_coin".
        put("pay_specific_commodity", "${specificCommodity}_coin")
        // The Boolean is stored as the text "true", "false" or "null".
        put("pay_api_succeed", "$payApiSucceed")
        put("pay_succeed_refer_scene", payApiSucceedReferScene)
        put("pay_succeed_scene", payApiSucceedScene)
        put("pay_failed_reason_code", payFailedReasonCode)
        put("payment", payment)
        put("payment_dollar", paymentDollar)
        put("payment_amount", paymentAmount)
        put("pay_currency_code", payCurrencyCode)
        put("target_user_id", targetUserId)
        put("order_number", orderNumber)
        put("pay_succeed_refer_sku", payApiSucceedReferSku)
        put("pay_uuid", payUUID)
        put("pay_method", payMethod)
        // The tracker copy replaces each null with an empty string, unlike the Event copy above;
        // the commodity and succeed values are already non-null strings, so they match in both
        // copies.
        ApmSdk.tracker.track("pay_api_result") {
            put("pay_object_type", objectType ?: "")
            put("pay_specific_commodity", "${specificCommodity}_coin")
            put("pay_api_succeed", "$payApiSucceed")
            put("pay_succeed_refer_scene", payApiSucceedReferScene ?: "")
            put("pay_succeed_scene", payApiSucceedScene ?: "")
            put("pay_failed_reason_code", payFailedReasonCode ?: "")
            put("payment", payment ?: "")
            put("payment_dollar", paymentDollar ?: "")
            put("payment_amount", paymentAmount ?: "")
            put("pay_currency_code", payCurrencyCode ?: "")
            put("target_user_id", targetUserId ?: "")
            put("order_number", orderNumber ?: "")
            put("pay_succeed_refer_sku", payApiSucceedReferSku ?: "")
            put("pay_uuid", payUUID ?: "")
            put("pay_method", payMethod ?: "")
        }
    }
}
