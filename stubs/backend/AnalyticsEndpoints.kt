/*
 * Backend stand-in (see BackendServer): the analytics upload the app's EventUploader posts
 * (com/obrovan/core/analysis/firebase/BuryingPointApi), one event a request as the JSON part "content".
 */
package backend

import com.google.gson.JsonParser

object AnalyticsEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.post("/v1/burying_point/upload") { req ->
            val content = req.params["content"] ?: return@post failure(400, "no content part")
            state.events.add(JsonParser.parseString(content).asJsonObject)
            ok(null)
        }
    }
}
