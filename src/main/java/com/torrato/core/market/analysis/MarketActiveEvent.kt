/*
 * Builds the analytics event recorded for a market activation report. Each with-method calls put
 * with one fixed key on the underlying Event and returns the same instance, so the calls can be
 * chained in any order.
 */
package com.torrato.core.market.analysis

import com.obrovan.core.analysis.event.Event

class MarketActiveEvent : Event(
    "android_market_active_upload"
) {

    fun withAndroidId(androidId: String?): MarketActiveEvent =
        apply {
            put("android_market_android_id", androidId)
        }

    fun withDeviceId(deviceId: String?): MarketActiveEvent =
        apply {
            put("android_market_device_id", deviceId)
        }

    fun withDeviceIdType(deviceIdType: String?): MarketActiveEvent =
        apply {
            put("android_market_device_id_type", deviceIdType)
        }

    fun withError(error: String?): MarketActiveEvent =
        apply {
            put("android_market_error", error)
        }

    fun withUuid(uuid: String?): MarketActiveEvent =
        apply {
            put("android_market_uuid", uuid)
        }

    /**
     * Stores the scene's string value rather than the enum name, so PHONE_LOGIN is sent as
     * phone_login.
     */
    fun withScene(scene: ReportScene): MarketActiveEvent =
        apply {
            put("android_market_scene", scene.value)
        }
}
