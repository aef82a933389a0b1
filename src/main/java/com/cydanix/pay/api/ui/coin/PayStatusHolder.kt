/*
 * Keeps pending payment items, each stamped with when it was last recorded, in a concurrent map
 * and retries payment once one has waited over 30 seconds. The add and remove methods maintain the
 * map. testPayRetry scans it, passes the live current activity to PayRetryManager, then re-stamps
 * the chosen item so the next check waits again.
 */
package com.cydanix.pay.api.ui.coin

import app.util3.AppContext
import com.torrato.base.common.utils.CommonUtil
import com.cydanix.feature.config.bean.PaySdkConfig
import feature.pay.PayFeature
import java.util.concurrent.ConcurrentHashMap

object PayStatusHolder {
    // 待支付的订单对象
    @JvmField
    var pendingPayItems = ConcurrentHashMap<String, Long>()

    // 添加待支付
    fun addPendingPay(item: String?) {
        item ?: return
        // put overwrites an existing key, so adding an item again refreshes its timestamp instead
        // of duplicating it.
        pendingPayItems.put(item, System.currentTimeMillis())
        PayFeature.payApi.d("pay-api", "PayStatusHolder pendingPayItem $item")
    }

    // 移除待支付订单
    fun removePendingPay(item: String?) {
        item ?: return
        pendingPayItems.remove(item)
        PayFeature.payApi.d("pay-api", "PayStatusHolder removePayItem $item")
    }

    fun testPayRetry() {
        // When the SDK config flag is enabled, no retry runs.
        if (PaySdkConfig.isEnableSdk) {
            return
        }

        if (pendingPayItems.isNotEmpty()) {
            var selectedItem: String? = null
            for (entry in pendingPayItems.entries) {
                // Takes the first entry in iteration order older than 30,000 ms; for example, an
                // item added at t=0 and checked at t=31,000 is selected.
                if (System.currentTimeMillis() - entry.value > 30 * 1000) {
                    selectedItem = entry.key
                    break
                }
            }
            if (selectedItem == null) {
                PayFeature.payApi.d("pay-api", "PayStatusHolder testPayRetry: no find valid pending")
                return
            } else {
                // Without a current activity this returns before re-stamping, so the item stays
                // eligible on the next call.
                val activity = AppContext.currentActivity?.get() ?: return
                if (CommonUtil.isActivityAlive(activity)) {
                    val retryManager = PayRetryManager(activity)
                    retryManager.payRetry("进入首页", false)
                    // 重新记录时间，避免短时间内重复重试
                    addPendingPay(selectedItem)
                    PayFeature.payApi.d("pay-api", "PayStatusHolder testPayRetry: $selectedItem")
                }
            }
        }
    }
}
