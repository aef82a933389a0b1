/*
 * Reports one activation attempt to two sinks. A data-store event is sent only when the market
 * config enables tracking, and an APM track under /market/active is sent on every call.
 */
package com.torrato.core.market.analysis

import app.apm.ApmSdk
import app.datastore.api.DataStoreUpdater
import service.locator.ServiceLocator
import app.market.MarketModule

object MarketTrackUtil {

    private val TAG = MarketTrackUtil.javaClass.simpleName

    fun trackActiveEvent(
        uuid: String = "",
        scene: ReportScene,
        deviceId: String = "",
        deviceIdType: String = "",
        androidId: String = "",
        error: String? = null
    ) {
        // The event is skipped without notice when tracking is off or no DataStoreUpdater is
        // registered, and the APM call below still runs.
        if (MarketModule.config.enableTrack) {
            ServiceLocator.get(DataStoreUpdater::class.java)
                ?.handleEvent(
                    MarketActiveEvent()
                        .withUuid(uuid)
                        .withScene(scene)
                        .withDeviceId(deviceId)
                        .withDeviceIdType(deviceIdType)
                        .withAndroidId(androidId)
                        .withError(error)
                )
        }

        // This payload carries no android id, and a null error becomes an empty string, while the
        // data-store event above receives the null as it is.
        ApmSdk.tracker.track(
            "/market/active"
        ) {
            it.put("uuid", uuid)
            it.put("scene", scene.value)
            it.put("device_id", deviceId)
            it.put("device_id_type", deviceIdType)
            it.put("error", error ?: "")
        }
    }
}
