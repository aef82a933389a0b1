/*
 * Maps each BasePayEnum kind to a payment service obtained from MlPayService and routes pay
 * requests to the matching service. initialize builds the map for a product-query scene and skips
 * the work when it is already initialized for the same scene. It then gives each service the event
 * listener and a product-load callback. MlPayService needs registered factories before initialize
 * runs; otherwise the map stays empty and pay returns false. All state lives in the fields of this
 * singleton.
 */
package app.pay

import android.app.Activity
import android.content.Context
import app.callback.EventListener2
import app.callback.PaymentCallback
import app.callback.ProductLoadCallback
import app.network.ProductQuery
import app.pay.PayLogger.LOGGER
import app.payment.PaymentService
import app.payment.impl.PaymentServiceExtra
import app.payment.impl.PaymentServiceLite
import com.obrovan.core.mlpay.common.bean.BasePayEnum
import com.obrovan.core.mlpay.common.bean.BaseProductInfo

/**
 * Payment SDK extension
 */
object MlPayServiceManager {
    private val TAG: String = MlPayServiceManager::class.java.simpleName
    /**
     * Holds at most one service per enum value; a kind whose creation threw is absent from the
     * map.
     */
    private val payMap: MutableMap<BasePayEnum, PaymentService> = mutableMapOf()

    private var initialized = false
    private var eventCallback: EventListener2? = null
    private val payConfig: ProductQuery =
        ProductQuery() //Get product information parameters required for requests


    /**
     * Initialize
     */
    @JvmStatic
    fun initialize(
        context: Context, callBack: ProductLoadCallback,
        config: ProductQuery.() -> Unit
    ) {
        // The left operand reads the old scene before configure applies the block to payConfig, so
        // this compares the old scene with the new one. With the two lines below, the block runs
        // two or three times per call.
        if (initialized && payConfig.scene == configure(config).scene) {//No reinitialization
            return
        }
        initialized = true
        LOGGER.i(TAG, "initialize scene=${configure(config).scene}")
        configure(config)
        // Releases the old services before rebuilding; eventCallback is kept for the new ones.
        val listener = eventCallback
        release2()
        eventCallback = listener
        payMap.clear()
        // Only the GOOGLE and CUSTOM names have branches; any other enum value gets no service.
        BasePayEnum.values().forEach { payEnum ->
            when (payEnum.name) {
                BasePayEnum.GOOGLE.name -> {
                    LOGGER.i(TAG, "put Google  pay success")
                    try {
                        // A creation failure is logged and swallowed, which leaves GOOGLE out of
                        // the map.
                        val payService = MlPayService.createPay(PaymentServiceExtra::class.java)
                        payMap[payEnum] = payService
                    } catch (e: Exception) {
                        val message = e.message
                        LOGGER.e(TAG, "put Google  pay error" + e.message)
                    }

                }
                BasePayEnum.CUSTOM.name -> {
                    LOGGER.i(TAG, "put Custom  pay success")
                    try {
                        // As above, a failure here leaves CUSTOM unmapped and does not stop
                        // initialization.
                        val payService = MlPayService.createPay(PaymentServiceLite::class.java)
                        payMap[payEnum] = payService
                    } catch (e: Exception) {
                        val message = e.message
                        LOGGER.e(TAG, "put Custom pay error" + e.message)
                    }

                }
            }
        }
        initProviders(context, callBack)
    }

    @JvmStatic
    fun release2() {
        // initialized and eventCallback are reset only inside the loop, so with an empty map both
        // keep their values.
        payMap.forEach { (payEnum, payService) ->
            payService.release()
            initialized = false
            eventCallback = null
        }
        if (!initialized) {
            LOGGER.i(TAG, "release scene=${payConfig.scene}")
        }
        payMap.clear()
    }

    @JvmStatic
    fun onResume2() {
        // Passes the host's resume on to every mapped service.
        payMap.forEach { (payEnum, payService) ->
            payService.onResume()
        }
    }

    @JvmStatic
    fun <T : BaseProductInfo> pay(
        activity: Activity,
        type: BasePayEnum,
        info: T,
        mlPayCallBack: PaymentCallback
    ): Boolean {
        var isPay = false
        // Dispatch compares names, and both branches do the same lookup. Any other kind leaves
        // isPay false. A true result means the request reached a service, not that the payment
        // succeeded.
        when (type.name) {
            BasePayEnum.GOOGLE.name -> {

                LOGGER.i(TAG, "Google  pay ${payMap[type]}")
                payMap[type]?.let {
                    it.pay(activity, info, mlPayCallBack)
                    isPay = true
                } ?: run {
                    isPay = false
                    LOGGER.i(TAG, "Google  pay not Support")
                }
            }
            BasePayEnum.CUSTOM.name -> {
                LOGGER.i(TAG, "Custom  pay ${payMap[type]}")
                payMap[type]?.let {
                    it.pay(activity, info, mlPayCallBack)
                    isPay = true
                } ?: run {
                    isPay = false
                    LOGGER.i(TAG, "Custom  pay not Support")
                }
            }
        }
        return isPay
    }

    /**
     * Changes the shared payConfig in place and returns that same object, so every caller sees one
     * instance.
     */
    private fun configure(configure: ProductQuery.() -> Unit): ProductQuery {
        val config = this.payConfig

        config.apply(configure)

        return config
    }

    /**
     * Passes product-load results unchanged to the caller's callback.
     */
    private class CallbackWrapper(private val callBack: ProductLoadCallback) :
        ProductLoadCallback {
        override fun <T : BaseProductInfo> onLoaded(
            success: Boolean,
            data: Map<String, T>?
        ) {
            callBack.onLoaded(success, data)

        }
    }

    private class EventCallbackWrapper(private val callBack: EventListener2) :
        EventListener2 {

        override fun onEvent(event: String, params: Map<String, String>) {
            super.onEvent(event, params)

            // Only non-empty values are forwarded
            val copyOf = params.filter { it.value.isNotEmpty() }.toMutableMap()
            // For params {a=1, b=}, the callback receives only {a=1}; filter builds a new map, so
            // the caller's map is not changed.
            callBack.onEvent(event, copyOf)

        }
    }

    /**
     * The listener is set before initialize, so each service already has it when it is
     * initialized. If no eventCallback is set, services start without one.
     */
    private fun initProviders(context: Context, callBack: ProductLoadCallback) {
        payMap.forEach { (payEnum, payService) ->
            eventCallback?.let { payService.setEventListener(EventCallbackWrapper(it)) }
            // Each service gets its own wrapper around the same caller callback and the shared
            // payConfig.
            payService.initialize(context, payConfig, CallbackWrapper(callBack))
        }
    }

    /**
     * Event reporting
     */
    fun setEventCallback(callBack: EventListener2) {
        eventCallback = callBack
        // Services present now get the listener; services built later get it in initProviders.
        payMap.forEach { (payEnum, payService) ->
            payService.setEventListener(EventCallbackWrapper(callBack))
        }
    }
}
