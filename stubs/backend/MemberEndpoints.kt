/*
 * Backend stand-in (see BackendServer): member info, in the shape of the app's Member bean
 * (com/torrato/core/member/repository/MemberApi, member/info/MemberInfoApi, app/api2/AppApi.getMemberInfo),
 * with the member's tags as edit_members_tags stored them (AccountEndpoints).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object MemberEndpoints : BackendModule {

    /** The member info of [account]: its profile, and its chosen tags (tag_id, tag_name) as register_tags names them. */
    fun info(state: BackendState, account: Account): JsonObject = account.profile.deepCopy().apply {
        val chosen = state.memberFeatures.memberTags[account.id].orEmpty()
        add("tags", JsonArray().apply {
            state.memberFeatures.tagGroups.flatMap { it.getAsJsonArray("tags")?.toList().orEmpty() }
                .filter { it.asJsonObject.get("tag_id").asInt in chosen }.forEach { add(it.deepCopy()) }
        })
    }

    override fun install(routes: Routes, state: BackendState) {
        // member_id may be the plain id, the member_id or an encrypted form of them; blank means the caller's own account.
        routes.get("/members/v1/info") { req ->
            val session = state.session(req.token) ?: return@get failure(401, "not logged in")
            val id = req.params["member_id"].orEmpty()
            val account = if (id.isBlank()) session.account else state.findAccount(id) ?: return@get failure(404, "no member $id")
            ok(info(state, account))
        }
    }
}
