/*
 * Backend stand-in (see BackendServer): the market (install attribution) service of
 * com/torrato/core/market/repository/ActiveService. An activation report (form: os, distinct_id, channel_name,
 * app_name and the device args of CommonArgsProvider) is kept per device_id; the first report of a device is
 * attributed to its channel, a repeat answers with the channel first recorded. Plain JSON (ActiveResult).
 */
package backend

import com.google.gson.JsonObject

object MarketEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.post("/action/active") { req ->
            val deviceId = req.params["device_id"].orEmpty()
            val channel = req.params["channel_name"].orEmpty()
            if (deviceId.isBlank() || channel.isBlank()) {
                return@post BackendResponse(400, JsonObject().apply {
                    addProperty("code", 400)
                    addProperty("message", "device_id and channel_name are required")
                })
            }
            val first = state.activations.getOrPut(deviceId) { req.params }
            BackendResponse(200, JsonObject().apply {
                addProperty("code", 0)
                addProperty("market_type", first["channel_name"])
                addProperty("message", if (first === req.params) "activated" else "already activated")
            })
        }
    }
}
