/*
 * Backend stand-in (see BackendServer): account deletion of auth/api/LogoutApi, as
 * com/cydanix/feature/member/delete/AccountViewModel calls it. The audit (auth/v1/logouts/request)
 * answers code 0 for a logged-in member and records the request; the deletion (auth/v1/logouts) is taken
 * only after an audit and removes the account with all its sessions.
 * Member tags of com/altaza/feature/member/tags/repository/MemberTagsApi: the tag groups a test puts in
 * tagGroups, each tag marked "have" when the member chose it; edit_members_tags replaces the member's choice
 * with the known tag ids sent (unknown ids are refused with a business code in a 2xx reply, whose error the app shows).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

class MemberFeatureState {
    /** Accounts whose deletion audit has passed, waiting for the deletion itself. */
    val audited = HashSet<Account>()
    /** Ids of deleted accounts, in order. */
    val deleted = ArrayList<String>()
    /** Tag groups as register_tags lists them (tag_type_id, tag_type_name, tags of tag_id/tag_name). */
    val tagGroups = ArrayList<JsonObject>()
    /** Chosen tag ids by account id. */
    val memberTags = HashMap<String, Set<Int>>()
}

private val accountStates = WeakHashMap<BackendState, MemberFeatureState>()

val BackendState.memberFeatures: MemberFeatureState get() = synchronized(accountStates) { accountStates.getOrPut(this) { MemberFeatureState() } }

object AccountEndpoints : BackendModule {
    override fun install(routes: Routes, state: BackendState) {
        routes.post("/auth/v1/logouts/request") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            state.memberFeatures.audited += account
            ok(null)
        }

        routes.post("/auth/v1/logouts") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            if (!state.memberFeatures.audited.remove(account)) return@post failure(400, "deletion not audited")
            state.accounts.remove(account.id)
            state.sessions.values.removeAll { it.account === account }
            state.memberFeatures.deleted += account.id
            ok(null)
        }

        routes.get("/members/v1/register_tags") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val chosen = state.memberFeatures.memberTags[account.id].orEmpty()
            val groups = JsonArray()
            state.memberFeatures.tagGroups.forEach { group ->
                val copy = group.deepCopy()
                copy.getAsJsonArray("tags")?.forEach { tag ->
                    tag.asJsonObject.addProperty("have", tag.asJsonObject.get("tag_id").asInt in chosen)
                }
                groups.add(copy)
            }
            ok(groups)
        }

        routes.post("/members/v1/edit_members_tags") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val known = state.memberFeatures.tagGroups.flatMap { g -> g.getAsJsonArray("tags")?.map { it.asJsonObject.get("tag_id").asInt }.orEmpty() }
            val ids = req.params["tag_id[]"]?.split(',')?.filter { it.isNotEmpty() }?.map { it.toIntOrNull() }.orEmpty()
            if (ids.any { it == null || it !in known }) return@post failure(200, "unknown tag", 400)
            state.memberFeatures.memberTags[account.id] = ids.filterNotNull().toSet()
            ok(null)
        }
    }
}
