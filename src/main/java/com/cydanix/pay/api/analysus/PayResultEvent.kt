/*
 * Records the final outcome of a payment as an analytics Event named pay_result and reports the
 * same eighteen keys to the ApmSdk tracker from the constructor, so creating an instance sends
 * both. The keys match the pay_api_result event apart from pay_succeed in place of pay_api_succeed
 * and the added Google_order_number, pay_scene and purchase_state.
 */
package com.cydanix.pay.api.analysus

import app.apm.ApmSdk
import com.obrovan.core.analysis.event.Event

/**
 * All eighteen arguments are nullable and none is validated.
 */
class PayResultEvent(objectType: String?,
                     specificCommodity : String?,
                     paySucceed : Boolean?,
                     paySucceedReferScene : String?,
                     paySucceedScene : String?,
                     payFailedReasonCode : String?,
                     payment : String?,
                     paymentDollar : String?,
                     paymentAmount : String?,
                     payCurrencyCode : String?,
                     targetUserId : String?,
                     orderNumber : String?,
                     googleOrderNumber : String?,
                     payScene : String?,
                     paySucceedReferSku : String?,
                     purchaseState : String?,
                     payUUID : String?,
                     payMethod : String?) : Event("pay_result") {
    init {
        put("pay_object_type", objectType)
        // A null commodity renders as "null_coin", since string templates print null as "null".
        put("pay_specific_commodity", "${specificCommodity}_coin")
        // Stored as "true", "false" or "null".
        put("pay_succeed", "$paySucceed")
        put("pay_succeed_refer_scene", paySucceedReferScene)
        put("pay_succeed_scene", paySucceedScene)
        put("pay_failed_reason_code", payFailedReasonCode)
        put("payment", payment)
        put("payment_dollar", paymentDollar)
        put("payment_amount", paymentAmount)
        put("pay_currency_code", payCurrencyCode)
        put("target_user_id", targetUserId)
        put("order_number", orderNumber)
        // This key starts with a capital G, unlike the others, and both copies use that exact
        // spelling.
        put("Google_order_number", googleOrderNumber)
        put("pay_scene", payScene)
        put("pay_succeed_refer_sku", paySucceedReferSku)
        put("purchase_state", purchaseState)
        put("pay_uuid", payUUID)
        put("pay_method", payMethod)
        // Here each null is swapped for an empty string, so the tracker never receives null, while
        // the Event copy above is given the raw values.
        ApmSdk.tracker.track("pay_result") {
            put("pay_object_type", objectType ?: "")
            put("pay_specific_commodity", "${specificCommodity}_coin")
            put("pay_succeed", "$paySucceed")
            put("pay_succeed_refer_scene", paySucceedReferScene ?: "")
            put("pay_succeed_scene", paySucceedScene ?: "")
            put("pay_failed_reason_code", payFailedReasonCode ?: "")
            put("payment", payment ?: "")
            put("payment_dollar", paymentDollar ?: "")
            put("payment_amount", paymentAmount ?: "")
            put("pay_currency_code", payCurrencyCode ?: "")
            put("target_user_id", targetUserId ?: "")
            put("order_number", orderNumber ?: "")
            put("Google_order_number", googleOrderNumber ?: "")
            put("pay_scene", payScene ?: "")
            put("pay_succeed_refer_sku", paySucceedReferSku ?: "")
            put("purchase_state", purchaseState ?: "")
            put("pay_uuid", payUUID ?: "")
            put("pay_method", payMethod ?: "")
        }

    }
}
