/*
 * Sends a one-time app activation report through MarketRepo and records a tracking event with its
 * outcome. Two flags in notClearCache gate the report: if either is set the call returns early,
 * and action_active_upload_imei is set once a report succeeds.
 */
package com.torrato.core.market.service

import app.log3.LogPrinter
import app.market.MarketModule
import app.storage.StorageManager2
import com.torrato.core.market.analysis.MarketTrackUtil
import com.torrato.core.market.analysis.ReportScene
import com.torrato.core.market.repository.MarketRepo

class MarketServiceImpl(
    private val repository: MarketRepo,
    private val logger: LogPrinter
) : MarketService {
private val tag = MarketServiceImpl::class.java.simpleName
    override fun reportAppActive(scene: ReportScene) {
        // When is_active_reported is set, action_active_upload_imei is also written true, so both
        // flags agree from then on.
        val hasReported = StorageManager2.notClearCache.getBoolean("is_active_reported", false)
        if(hasReported){
            StorageManager2.notClearCache.putBoolean("action_active_upload_imei", true)
        }
        if (StorageManager2.notClearCache.getBoolean("action_active_upload_imei", false) || hasReported) {
            logger.v(tag, "reportAppActive :: already reported")
            return
        }
        val channelId = MarketModule.config.channel
        val app = MarketModule.config.appName
        val distinctId = ""
        logger.i(tag, "reportAppActive :: scene = ${scene.value}, channel = $channelId, appName = $app, distinctId = $distinctId")
        // The tracking event is sent whether or not the report succeeded, with msg passed as the
        // error.
        repository.reportActive(channelId, app, distinctId) { success, result, msg,requestId,extraData ->
            if (success) {
                StorageManager2.notClearCache.putBoolean("action_active_upload_imei", true)
            }
            // extraData.first may hold device_id and extraData.second gives the id type; either
            // falls back to an empty string.
            val imei = extraData.first?.get("device_id")
            MarketTrackUtil.trackActiveEvent(uuid = requestId.orEmpty(), scene = scene, deviceId = imei ?: "", deviceIdType = extraData.second.orEmpty(), error = msg)
        }
    }
}
