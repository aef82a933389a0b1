/*
 * Runs a bounded retry loop on the main thread. One Runnable reposts itself every period, and each
 * tick spends one of runsLeft to start a fresh GooglePayService with the stored context, config
 * and event listener. init must be called first. Without a context or config, a tick returns
 * without reposting, which ends the loop. checkRetry also cancels the loop once pending is empty.
 */
package com.obrovan.core.mlpay.googlepay.payretry

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.callback.EventListener2
import app.network.NetworkConfig
import com.obrovan.core.mlpay.common.callback.bean.MlPayBean
import com.obrovan.core.mlpay.googlepay.GooglePayLogger
import com.obrovan.core.mlpay.googlepay.GooglePayService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Retries unfinished Google Play purchases: on a schedule, a one-off [GooglePayService] connects,
 * queries the owned purchases, reports them to the pay server and consumes what the server took.
 * Purchases the server has seen but that are not consumed yet wait in [pending]; when the runs are
 * used up, each of them is told to the listener as a failure.
 */
object PayRetryService {

    private const val TAG = "PayRetryService"

    interface PayRetryListener {
        fun onPaySuccess(mlPayBean: MlPayBean)

        fun onPayFailure(mlPayBean: MlPayBean)
    }

    private var context: Context? = null
    private var config: NetworkConfig? = null
    private var payListener: PayRetryListener? = null
    private var eventListener: EventListener2? = null
    /**
     * A copy-on-write list, so none and toList iterate a snapshot and changes made meanwhile do
     * not throw ConcurrentModificationException.
     */
    private val pending = CopyOnWriteArrayList<MlPayBean>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var runsLeft = 0L
    private var periodMs = 0L
    private val retryRun = Runnable { runOnce() }

    fun init(context: Context?, config: NetworkConfig?) {
        this.context = context?.applicationContext
        this.config = config
    }

    fun setPayCallback(listener: PayRetryListener?) {
        payListener = listener
    }

    fun setEventListener(listener: EventListener2?) {
        eventListener = listener
    }

    /**
     * After [delay] seconds, then every [period] seconds, at most [times] runs; a new start
     * replaces the runs still due.
     */
    fun startRetry(delay: Long, period: Long, times: Long) {
        // Removing any queued tick first leaves a single chain of runs. Without this, a restart
        // would leave two self-reposting ticks in every period.
        stopRetry()
        runsLeft = times
        periodMs = period * 1000
        // Seconds become milliseconds. With delay 5, period 60 and times 3, runs happen at 5 s, 65
        // s and 125 s, and the tick at 185 s gives up. A times of zero or less gives up on the
        // first tick.
        handler.postDelayed(retryRun, delay * 1000)
    }

    fun stopRetry() {
        handler.removeCallbacks(retryRun)
    }

    /** A reported purchase that still waits for its consume. */
    fun addRetry(bean: MlPayBean) {
        if (pending.none { it.outTradeNo == bean.outTradeNo && it.orderId == bean.orderId }) {
            pending.add(bean)
        }
    }

    /** A purchase of an earlier session was consumed: it is no longer pending. */
    fun onRetrySuccess(bean: MlPayBean) {
        // Matching on either id means one success clears every entry that shares its orderId or
        // its outTradeNo. This is wider than the duplicate check in addRetry.
        pending.removeAll { it.orderId == bean.orderId || it.outTradeNo == bean.outTradeNo }
        payListener?.onPaySuccess(bean)
    }

    /** After a consume: with nothing left pending, the runs still due are dropped. */
    fun checkRetry() {
        if (pending.isEmpty()) {
            stopRetry()
        }
    }

    private fun runOnce() {
        val ctx = context ?: return
        val cfg = config ?: return
        if (runsLeft <= 0) {
            giveUp()
            return
        }
        runsLeft -= 1
        GooglePayLogger.logger.d(TAG, "retry run, left = $runsLeft, pending = ${pending.size}")
        GooglePayService(cfg).initializeOnce(ctx, eventListener)
        handler.postDelayed(retryRun, periodMs)
    }

    private fun giveUp() {
        // Copying before clearing means a listener that calls addRetry or onRetrySuccess works on
        // the emptied list, not on the beans being reported.
        val failed = pending.toList()
        pending.clear()
        failed.forEach { payListener?.onPayFailure(it) }
    }
}
