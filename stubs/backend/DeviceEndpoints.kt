/*
 * Backend stand-in (see BackendServer): the device-risk report of com/cydanix/risky/RiskRepo (api/device/DeviceTokenApi,
 * POST v1/device_token, device_token and action in the query). Each device token is given one umid, which the app
 * keeps and sends back in its "umid" header; every report (device token, action) is recorded. ResponseBaseBean<UmidBean>.
 */
package backend

import com.google.gson.JsonObject
import java.util.UUID

object DeviceEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.post("/v1/device_token") { req ->
            val token = req.params["device_token"].orEmpty()
            if (token.isBlank()) {
                return@post BackendResponse(200, JsonObject().apply {
                    addProperty("code", 400)
                    addProperty("error", "device_token is required")
                })
            }
            val umid = synchronized(state.deviceUmids) {
                state.deviceReports += token to req.params["action"].orEmpty()
                state.deviceUmids.getOrPut(token) { UUID.randomUUID().toString() }
            }
            BackendResponse(200, JsonObject().apply {
                addProperty("code", 0)
                add("data", JsonObject().apply { addProperty("umid", umid) })
            })
        }
    }
}
