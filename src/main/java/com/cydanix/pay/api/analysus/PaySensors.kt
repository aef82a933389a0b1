/*
 * Keeps one process-wide purchase context (scene, event, target user, SKU, title, extra) in
 * mutable fields and reports payment analytics events that combine that context with per-call
 * arguments. Callers set the context first through setPayContext, paySensorsScene or
 * handleCocosScene. Later track calls read whatever was stored last, so the order of calls decides
 * what gets reported. Most track methods build a property map through ApmSdk.tracker.track and
 * turn null arguments into empty strings. trackPayResult instead builds a PayResultEvent and
 * passes it to the LoginService found through ServiceLocator.
 */
package com.cydanix.pay.api.analysus

import app.apm.ApmSdk
import app.router.route.Route2
import service.locator.ServiceLocator
import com.core.pay.billing.PayLogger
import com.obrovan.core.analysis.service.firebase.LoginService

object PaySensors {

    /**
     * Resolves to the object's simple class name and serves as the log tag for the PayLogger calls
     * below.
     */
    private val TAG = javaClass.simpleName

    //当前购买行为的来源场景类型
    private var payScene: String? = null

    //当前购买行为的来源场景
    private var payEvent: String? = null

    //当前购买目标对象id
    private var targetUserId: String? = null

    //购买成功后续所用的sku
    private var payReferSku: String? = null

    // 漏斗入口标题
    private var title: String? = null

    // 扩展字段
    private var payExtra: String? = null

    /**
     * Looked up once, when the object is first initialized; the value is nullable, and
     * trackPayResult skips the hand-off when no service was found.
     */
    private val firebaseService =
        ServiceLocator.get(LoginService::class.java)

    /**
     * Returns the stored event rather than the scene; it stays as the last setPayContext call left
     * it, and handleCocosScene resets it to null.
     */
    fun getReferScene(): String? {
        return payEvent
    }

    /** `/pay/sensors_scene?scene=...`: the scene a purchase starts from, reported as pay_scene. */
    fun paySensorsScene(route: Route2?) {
        // A null route or a missing parameter clears the scene to null; the other context fields
        // are left untouched, unlike setPayContext.
        payScene = route?.getString("scene")
    }

    /**
     * Overwrites all six context fields at once, and omitted parameters default to null, so
     * setPayContext(payScene = "x") also wipes any earlier event, target user, SKU, title and
     * extra.
     */
    fun setPayContext(
        payScene: String?,
        payEvent: String? = null,
        targetUserId: String? = null,
        payReferSku: String? = null,
        title: String? = null,
        payExtra: String? = null
    ) {
        this.payScene = payScene
        this.payEvent = payEvent
        this.targetUserId = targetUserId
        this.payReferSku = payReferSku
        this.title = title
        this.payExtra = payExtra
    }

    /**
     * 曝光公共弹窗
     * position: 曝光位置
     * type: 曝光类型
     */
    fun trackCommonPopupExpose(position: String, type: String) {
        // Only this event reads the stored title; the other title-bearing events take it as an
        // argument, and an unset title is sent as an empty string.
        ApmSdk.tracker.track("common_popup_expose") {
            put("\$title", title ?: "")
            put("common_popup_position", position)
            put("common_popup_type", type)
        }
    }

    /**
     * 监测用户Google支付完补单结果
     * ·title：
     * 漏斗入口标题_英文
     * ·title_cn
     * 漏斗入口标题_中文
     * ·order_number
     * 订单号
     * ·Google_order_number
     * Google订单号
     * ·consume_result_code
     * consume 结果码
     * ·pay_scene
     * 支付场景
     */
    fun trackConsumeResult(
        title: String?,
        titleCn: String?,
        orderNumber: String?,
        googleOrderNumber: String,
        code: Int,
        payScene: String?
    ) {
        ApmSdk.tracker.track("consume_result") {
            put("\$title", title ?: "")
            put("title_cn", titleCn ?: "")
            put("order_number", orderNumber ?: "")
            put("Google_order_number", googleOrderNumber)
            // The result code is sent as its decimal text, so 0 becomes "0".
            put("consume_result_code", code.toString())
            put("pay_scene", payScene ?: "")
        }
    }

    /**
     * 监测整体流程的报错情况
     * ·is_login_id
     * 是否已登陆，恒为true
     * ·title：
     * 漏斗入口标题_英文
     * ·title_cn
     * 漏斗入口标题_中文
     * ·error_type
     * 异常来源类型
     * ·google_error_code
     * 错误码
     * ·is_show_sku
     * 是否展示sku
     */
    fun trackPageError(
        title: String?,
        titleCn: String?,
        errorType: String,
        errorCode: String?,
        isShowSku: Boolean
    ) {
        ApmSdk.tracker.track("page_error") {
            // Always sends the text true, whatever the actual login state.
            put("\$is_login_id", "true")
            put("\$title", title ?: "")
            put("title_cn", titleCn ?: "")
            put("error_type", errorType)
            // Any?.toString() turns a null code into the text "null", not the empty string used
            // for the nullable titles.
            put("google_error_code", errorCode.toString())
            put("is_show_sku", isShowSku.toString())
        }
    }

    /**
     * 监测用户欲发起Google支付补单行为
     * ·title：
     * 漏斗入口标题_英文
     * ·title_cn
     * 漏斗入口标题_中文
     * ·pay_retry_refer_scene
     * 补单入口位置
     * */
    fun trackPayRetry(
        title: String?,
        titleCn: String?,
        referScene: String,
        orderNumber: String?,
        googleOrderNumber: String,
        googleOrderStatus: String
    ) {
        ApmSdk.tracker.track("pay_retry") {
            put("\$title", title ?: "")
            put("title_cn", titleCn ?: "")
            // The refer scene is required and sent as given, while a null order number falls back
            // to an empty string.
            put("pay_retry_refer_scene", referScene)
            put("order_number", orderNumber ?: "")
            put("Google_order_number", googleOrderNumber)
            put("Google_order_status", googleOrderStatus)
        }
    }

    /**
     * 监测补单结果
     * ·title：
     * 漏斗入口标题_英文
     * ·title_cn
     * 漏斗入口标题_中文
     * ·pay_retry_refer_scene
     * 补单入口位置
     * */
    fun trackPayRetryResult(
        title: String?,
        titleCn: String?,
        referScene: String,
        orderNumber: String?,
        googleOrderNumber: String,
        googleOrderRetryResult: Boolean
    ) {
        // Reports the retry outcome as "true" or "false"; pay_retry_refer_scene comes from the
        // argument, not from the stored payEvent.
        ApmSdk.tracker.track("pay_retry_result") {
            put("\$title", title ?: "")
            put("title_cn", titleCn ?: "")
            put("pay_retry_refer_scene", referScene)
            put("order_number", orderNumber ?: "")
            put("Google_order_number", googleOrderNumber)
            put("Google_order_retry_result", googleOrderRetryResult.toString())
        }
    }

    /**
     * 监测用户购买金币,钻石等更新接口结果
     */
    fun trackPayApiResult(
        coinCount: String? = "",
        isSuccess: Boolean? = true,
        payment: String? = "",
        paymentDollar: String? = "",
        payFailedReasonCode: String? = "",
        paymentAmount: Float? = 0.0f,
        payCurrencyCode: String? = "",
        orderNumber: String? = "",
        googleOrderNumber: String? = "",
        payObjectType: String? = "tcoin",
        payUuid: String? = "",
        payMethod: String? = "",
    )  {
        // Logs the stored scene and event before building the event; nulls are printed as the text
        // null by string concatenation.
        PayLogger.logger.i(TAG, "payScene:" + payScene + ",payEvent:" + payEvent + ",coin_count:" + coinCount)
        // Built from the stored context plus the arguments; the amount is divided by 1000000, so
        // 5000000f becomes "5.0", a null amount stays null, and a missing target user becomes an
        // empty string.
        PayApiResultEvent(
            objectType = payObjectType,
            specificCommodity = coinCount,
            payApiSucceed = isSuccess,
            payApiSucceedReferScene = payEvent,
            payApiSucceedScene = payScene,
            payFailedReasonCode = payFailedReasonCode,
            payment = payment,
            paymentDollar = paymentDollar,
            paymentAmount = paymentAmount?.let {(it / 1000000).toString()},
            payCurrencyCode = payCurrencyCode,
            targetUserId = targetUserId ?: "",
            orderNumber = orderNumber,
            payApiSucceedReferSku = payReferSku,
            payUUID = payUuid,
            payMethod = payMethod
        )
    }

    /**
     * 监测用户结束付费流程成功或失败
     */
    fun trackPayResult(
        coinCount: String? = "",
        isSuccess: Boolean? = true,
        payFailedReasonCode: String? = "",
        payment: String? = "",
        paymentDollar: String? = "",
        paymentAmount: Float? = 0.0f,
        payCurrencyCode: String? = "",
        outTradeNo: String? = "",
        iapOrderId: String? = "",
        purchaseState: String? = "",
        pageName: String? = "",
        iapWeek: String? = "",
        payObjectType: String? = "tcoin",
        productId: String? = "",
        payProvider: String? = ""
    ) {
        PayLogger.logger.i(TAG, "payScene:" + payScene + ",payEvent:" + payEvent + ",coin_count:" + coinCount)
        // The stored payEvent and payScene fill the refer-scene and scene fields, targetUserId
        // falls back to an empty string, and the amount is scaled by 1000000 as in
        // trackPayApiResult.
        val event = PayResultEvent(
            objectType = payObjectType,
            specificCommodity = coinCount,
            paySucceed = isSuccess,
            paySucceedReferScene = payEvent,
            paySucceedScene = payScene,
            payFailedReasonCode = payFailedReasonCode,
            payment = payment,
            paymentDollar = paymentDollar,
            paymentAmount = paymentAmount?.let {(it / 1000000).toString()},
            payCurrencyCode = payCurrencyCode,
            targetUserId = targetUserId ?: "",
            orderNumber = outTradeNo,
            googleOrderNumber = iapOrderId,
            payScene = purchaseState,
            paySucceedReferSku = payReferSku,
            purchaseState = iapWeek,
            payUUID = productId,
            payMethod = payProvider
        )
        // The event reaches the LoginService only when the lookup at initialization found one;
        // otherwise the call is skipped without error.
        firebaseService?.handleEvent(event)
    }

    /**
     * 上报支付订单信息
     */
    fun trackPayOrderInfo(
        coinCount: String? = "",
        payResult: String? = "",
        payment: String? = "",
        paymentDollar: String? = "",
        paymentAmount: Float? = 0.0f,
        payCurrencyCode: String? = "",
        outTradeNo: String? = "",
        iapOrderId: String? = "",
        purchaseState: String? = "",
        pageName: String? = "",
        payObjectType: String? = "tcoin",
        productId: String? = "",
        payProvider: String? = ""
    ) {
        ApmSdk.tracker.track("pay_order_info") {
            put("pay_object_type", payObjectType ?: "")
            // Uses plain string concatenation: "100" gives "100_coin", the default empty count
            // gives "_coin", and a null count gives "null_coin".
            put("pay_specific_commodity", coinCount + "_coin")
            put("pay_succeed_refer_scene", payEvent ?: "")
            // This line reports the stored scene; pay_scene below reports the purchase state
            // argument.
            put("pay_succeed_scene", this@PaySensors.payScene ?: "")
            put("pay_failed_reason_code", payResult ?: "")
            put("payment", payment ?: "")
            put("payment_dollar", paymentDollar ?: "")
            // Uses the same scaling as the other pay events, so 2500000f gives "2.5", while a null
            // amount becomes the empty string.
            put("payment_amount", paymentAmount?.let {(it / 1000000).toString()} ?: "")
            put("pay_currency_code", payCurrencyCode ?: "")
            put("target_user_id", targetUserId ?: "")
            put("order_number", outTradeNo ?: "")
            put("Google_order_number", iapOrderId ?: "")
            put("pay_scene", purchaseState ?: "")
            put("pay_succeed_refer_sku", pageName ?: "")
            put("pay_uuid", productId ?: "")
            put("pay_method", payProvider ?: "")
        }
    }

    /**
     * Reads scene as a parameter of any type and converts it to text, using an empty string when
     * it is absent. It then resets the whole context to just that scene through setPayContext and
     * always returns null.
     */
    fun handleCocosScene(route: Route2): Any? {
        val scene = route.getParameter("scene")?.toString() ?: ""
        PayLogger.logger.i(TAG , "cocos paySensorsScene:: " + scene)
        setPayContext(payScene = scene)
        return null
    }
}
