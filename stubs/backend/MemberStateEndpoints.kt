/*
 * Backend stand-in (see BackendServer): member states for lists of members, in the shape of the app's
 * MemberStateExtModel (app/member/status/MemberStateApi). Known accounts are reported online;
 * unknown ids are left out of the answer.
 */
package backend

import com.google.gson.JsonObject

object MemberStateEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        // Retrofit sends the list as repeated list= parameters, which the request joins with commas.
        routes.get("/members/v1/siminfo") { req ->
            val ids = req.params["list"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            ok(ids.mapNotNull { id ->
                state.findAccount(id)?.let {
                    JsonObject().apply {
                        addProperty("user_id", id)
                        addProperty("status", 1)
                        addProperty("is_logout", false)
                    }
                }
            })
        }
    }
}
