/*
 * Creates payment services and drives the background pay-retry service, forwarding its results and
 * events to one registered callback. A manager is built through createManager and keeps only a
 * weak reference to an application-level context. init must run first: it stores the callback,
 * configures PayRetryService, starts a first retry run and registers for activity lifecycle
 * events. While registered, activities whose class name contains "billingclient" toggle
 * resumeCheckPending, and a resumed activity may start a shorter retry run once enough time has
 * passed. release stops retries, drops the callback and unregisters the lifecycle hooks.
 */
package com.obrovan.core.mlpay.googlepay

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.callback.EventListener2
import app.network.NetworkConfig
import app.payment.PaymentService
import app.payment.PaymentServiceFactory
import app.payment.impl.PaymentServiceExtra
import com.obrovan.core.mlpay.common.callback.bean.MlPayBean
import com.obrovan.core.mlpay.googlepay.payretry.PayRetryService
import java.lang.ref.WeakReference

/**
 * GoogleBilling SDK的外部管理类，可用于执行init和startRetry操作；
 */
class GooglePaySdkManager private constructor(
    context: Context?
) : PaymentServiceFactory, Application.ActivityLifecycleCallbacks {

    /**
     * Wraps the Application itself or, for any other context, its applicationContext, so no
     * Activity is held; a null context gives a reference to null, and lifecycle registration is
     * then skipped.
     */
    private var contextRef: WeakReference<Context?>? = if (context is Application) WeakReference<Context?>(context) else WeakReference(context?.applicationContext)
    /**
     * Time in ms of the last retry start; init and onActivityResumed set it so resume checks start
     * at most one run per 120000 ms window.
     */
    private var lastActiveTime : Long = 0
    /**
     * Starts true, becomes false while a billingclient activity is started and true again once it
     * stops, so resume-triggered runs wait until such an activity is stopped.
     */
    private var resumeCheckPending : Boolean = true
    /**
     * Set by init and cleared by release; the listeners passed to PayRetryService read it on each
     * call, so they forward nothing after release.
     */
    private var callback : MlGooglePayCallback? = null

    private val context: Context?
        get() = contextRef?.get()

    val TAG_SDK_MANAGER = GooglePaySdkManager::class.java.simpleName

    companion object {
        fun createManager(context: Context?) = GooglePaySdkManager(context)
    }

    /**
     * Returns a new GooglePayService only when the requested type is PaymentServiceExtra or one of
     * its supertypes; any other type gives null.
     */
    override fun <T : PaymentService> create(type: Class<T>, config: NetworkConfig): PaymentServiceExtra? {
        return if (type.isAssignableFrom(PaymentServiceExtra::class.java)) GooglePayService(config) else null
    }

    fun stopPayRetry() {
        PayRetryService.stopRetry()
    }
    @SuppressLint("LongLogTag")
    fun init(config: NetworkConfig?, mlGooglePayInitCallBack: MlGooglePayCallback) {
        // Stored before the try block, so it is set even if the retry setup throws.
        callback = mlGooglePayInitCallBack
        // Any exception from the retry setup is caught and dropped, so lifecycle registration
        // below still runs.
        try {
            // Counts init as the last check, so the first resume-triggered run comes at least
            // 120000 ms later.
            lastActiveTime = System.currentTimeMillis()
            PayRetryService.init(context, config)
            PayRetryService.setPayCallback(object :
                PayRetryService.PayRetryListener {

                override fun onPaySuccess(mlPayBean: MlPayBean) {
                    callback?.onPaySuccess(mlPayBean)
                }

                override fun onPayFailure(mlPayBean: MlPayBean) {
                    callback?.onPayFailure(mlPayBean)
                }

            })

            PayRetryService.setEventListener(object : EventListener2{
                override fun onEvent(
                    event: String,
                    params: Map<String, String>
                ) {
                    super.onEvent(event, params)
                    callback?.onEvent(event, params)
                }

            })
            // Started only after both listeners are attached, so results from this first run reach
            // the callback.
            PayRetryService.startRetry(0,30,4)
        } catch (e: Exception) {
            e.message
        }

        (context as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {
        // Matches on a substring of the class name, so any activity whose name contains
        // "billingclient" pauses resume checks.
        if(activity.javaClass.name.contains("billingclient")){
            resumeCheckPending = false
            GooglePayLogger.logger.i(
                TAG_SDK_MANAGER,
                "GooglePaySdkManager  :: onActivityStarted ${activity.javaClass.name}"
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    @SuppressLint("LongLogTag")
    override fun onActivityStopped(activity: Activity) {
        if(activity.javaClass.name.contains("billingclient")){
            resumeCheckPending = true
            GooglePayLogger.logger.i(
                TAG_SDK_MANAGER,
                "GooglePaySdkManager  :: onActivityStopped ${activity.javaClass.name}"
            )
        }
    }

    @SuppressLint("LongLogTag")
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        GooglePayLogger.logger.i(
            TAG_SDK_MANAGER,
            "GooglePaySdkManager  :: onActivityCreated ${activity.javaClass.name} "
        )

    }

    @SuppressLint("LongLogTag")
    override fun onActivityResumed(activity: Activity) {
        // Example: init at t=1,000,000 ms; a resume at 1,100,000 gives 100000, so no run; a resume
        // at 1,130,000 gives 130000, which resets the timer and starts a run if resumeCheckPending
        // is true.
        if(System.currentTimeMillis() - lastActiveTime > 120000 && resumeCheckPending){  // 如果大于2分钟没查，进入页面查一次bill库
            lastActiveTime = System.currentTimeMillis()
            PayRetryService.startRetry(0,15,1)
            GooglePayLogger.logger.i(
                TAG_SDK_MANAGER,
                "GooglePaySdkManager  :: onActivityResumed ${activity.javaClass.name}"
            )
        }
    }

    /**
     * Undoes init in reverse: stops retries, clears the callback, then unregisters lifecycle hooks
     * when the context is an Application.
     */
    override fun release() {
        stopPayRetry()
        callback = null
        (context as? Application)?.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface MlGooglePayCallback {
        fun onPaySuccess(bean: MlPayBean) {}

        fun onPayFailure(bean: MlPayBean) {}

        fun onEvent(event: String, params: Map<String, String>) {}
    }
}
