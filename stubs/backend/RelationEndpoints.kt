/*
 * Backend stand-in (see BackendServer): member relations, in the shapes of the app's FriendApi
 * (com/cydanix/relation/friend: friend requests, the friend list, dissolve, find) and MemberRelationApi
 * (com/cydanix/member/relation: the relation to a member, block and unblock, the block list).
 * A request waits for its target, who accepts it (both become friends) or rejects or ignores it (it is
 * dropped). Requests, friendships and blocks live in BackendState.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A friend request from one account to another, waiting for the target to deal with it. */
class FriendApply(val id: String, val from: Account, val to: Account, val reason: String)

/** One account blocking another, since time (ms). */
class Block(val by: Account, val member: Account, val time: Long)

object RelationEndpoints : BackendModule {

    private const val BLOCK_PAGE_SIZE = 20

    override fun install(routes: Routes, state: BackendState) {
        fun friends(a: Account, b: Account) = setOf(a.id, b.id) in state.friendships
        fun blocked(by: Account, member: Account) = state.blocks.any { it.by == by && it.member == member }
        fun member(account: Account) = account.profile.deepCopy().apply { addProperty("is_online", true) }

        routes.post("/members/v1/friend/apply") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@post failure(404, "no member ${req.params["target_id"]}")
            if (target == me || friends(me, target)) return@post failure(400, "cannot apply to this member")
            if (state.friendApplies.none { it.from == me && it.to == target }) {
                state.friendApplies += FriendApply(state.randomHex(8), me, target, req.params["reason"].orEmpty())
            }
            ok(null)
        }

        routes.post("/members/v1/friend/apply_records") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val list = JsonArray()
            state.friendApplies.filter { it.to == me }.forEach {
                list.add(JsonObject().apply {
                    addProperty("apply_id", it.id)
                    addProperty("reason", it.reason)
                    add("member", member(it.from))
                })
            }
            ok(JsonObject().apply { add("list", list) })
        }

        routes.post("/members/v1/friend/apply_record_count") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val waiting = state.friendApplies.count { it.to == me }
            ok(JsonObject().apply {
                addProperty("have_count", state.friendships.count { me.id in it })
                addProperty("total_count", waiting)
                addProperty("unread_count", waiting)
            })
        }

        // typ 1 accepts, 2 rejects, 3 ignores; apply_id[i] goes with target_id[i] (the applicant).
        routes.post("/members/v1/friend/deal") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val typ = req.params["typ"]?.toIntOrNull()?.takeIf { it in 1..3 } ?: return@post failure(400, "bad typ")
            val applyIds = req.params["apply_id[]"].orEmpty().split(',')
            val targetIds = req.params["target_id[]"].orEmpty().split(',')
            if (applyIds.size != targetIds.size) return@post failure(400, "apply_id and target_id differ in length")
            val applies = applyIds.zip(targetIds).map { (applyId, targetId) ->
                state.friendApplies.firstOrNull { it.id == applyId && it.to == me && state.findAccount(targetId) == it.from }
                    ?: return@post failure(404, "no friend request $applyId")
            }
            applies.forEach {
                state.friendApplies.remove(it)
                if (typ == 1) state.friendships += setOf(me.id, it.from.id)
            }
            ok(null)
        }

        routes.post("/members/v1/friend/list") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val list = JsonArray()
            state.friendships.filter { me.id in it }.mapNotNull { pair -> state.accounts[(pair - me.id).single()] }.forEach {
                list.add(JsonObject().apply {
                    add("member", member(it))
                    addProperty("in_home", false)
                    addProperty("home_snapshot", state.homeSnapshots[it.id])
                })
            }
            ok(JsonObject().apply { add("friends", list) })
        }

        routes.post("/members/v1/friend/dissolve") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty())
            if (target == null || !state.friendships.remove(setOf(me.id, target.id))) return@post failure(400, "not friends")
            ok(null)
        }

        routes.post("/members/v1/find") { req ->
            state.session(req.token) ?: return@post failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@post failure(404, "no member ${req.params["target_id"]}")
            ok(member(target))
        }

        fun relation(me: Account, other: Account) = JsonObject().apply {
            addProperty("is_friend", friends(me, other))
            addProperty("is_black", blocked(me, other))
            addProperty("is_be_black", blocked(other, me))
            addProperty("apply_id", state.friendApplies.firstOrNull { it.from == other && it.to == me }?.id ?: "")
            addProperty("apply_id_by_me", state.friendApplies.firstOrNull { it.from == me && it.to == other }?.id ?: "")
        }

        routes.get("/members/v1/relations") { req ->
            val me = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val other = state.findAccount(req.params["member_id"].orEmpty()) ?: return@get failure(404, "no member ${req.params["member_id"]}")
            ok(relation(me, other))
        }

        // action "block" adds the member to the caller's block list, "cancel" takes them off it;
        // the answer is the relation after the change.
        routes.post("/members/v1/relations/block") { req ->
            val me = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val other = state.findAccount(req.params["member_id"].orEmpty()) ?: return@post failure(404, "no member ${req.params["member_id"]}")
            when (req.params["action"]) {
                "block" -> if (other == me) return@post failure(400, "cannot block yourself")
                    else if (!blocked(me, other)) state.blocks += Block(me, other, state.now())
                "cancel" -> state.blocks.removeAll { it.by == me && it.member == other }
                else -> return@post failure(400, "bad action ${req.params["action"]}")
            }
            ok(relation(me, other))
        }

        // Newest first, pages of 20 from page 1.
        routes.get("/members/v1/relations/block_list") { req ->
            val me = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val page = req.params["page"]?.toIntOrNull()?.takeIf { it >= 1 } ?: return@get failure(400, "bad page")
            ok(state.blocks.filter { it.by == me }.asReversed().drop((page - 1) * BLOCK_PAGE_SIZE).take(BLOCK_PAGE_SIZE).map {
                JsonObject().apply {
                    add("member", JsonObject().apply {
                        addProperty("id", it.member.id)
                        addProperty("nickname", it.member.profile.get("nickname")?.asString)
                        addProperty("avatar_url", it.member.profile.get("avatar_url")?.asString)
                        addProperty("online", 1)
                        addProperty("time", (it.time / 1000).toString())
                    })
                }
            })
        }
    }
}
