/*
 * Backend stand-in (see BackendServer): the social features in the shapes of the app's
 * Retrofit interfaces: the pet mood calendar (MoodCalendarApi), mini-game invitations, their answers and battle
 * records (GameApiService; an invitation reaches the invitee as a chat message, as send_msg delivers one),
 * achievements (AchievementApi) and the voice rooms' mic seats (each change told by IM to the members on them)
 * and RTC tokens (LiveRoomApi), and the home's recommended room (AppApi). Members are named by their plain
 * id. State: BackendState.social.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.YearMonth

/** A game invitation from one account to another, named by the id of its invitation message; agreed once answered. */
class GameInvite(val from: String, val to: String, val msgId: String, val time: Long, var agreed: Boolean? = null)

/** A finished battle between two accounts, with each side's score; time in seconds. */
class BattleRecord(val a: String, val b: String, val aScore: Int, val bScore: Int, val time: Long)

/** An achievement of the catalogue (AchConfigBean). */
class AchConfig(val id: Long, val title: String, val desc: String, val icon: String, val undoneIcon: String, val target: Int)

/** An account's state for one achievement (AchListBean); createdAt in seconds. */
class AchProgress(val id: Long, val count: Int, val progress: Int, val target: Int, val createdAt: Long)

/** An account's achievement level, experience and the experience that reaches the next level. */
class AchLevel(var level: Int = 0, var exp: Int = 0, var levelUpExp: Int = 0)

/** A taken mic seat of a room; status 0 open, 1 closed. */
class MicSeat(val account: Account, val seq: Int, var status: Int = 0)

class SocialState {
    /** Account id to its pet's mood card per day. */
    val moods = HashMap<String, HashMap<java.time.LocalDate, Int>>()
    val invites = ArrayList<GameInvite>()
    val records = ArrayList<BattleRecord>()
    val achConfig = ArrayList<AchConfig>()
    val achievements = HashMap<String, MutableList<AchProgress>>()
    val achLevels = HashMap<String, AchLevel>()
    /** Room id to its seats, by account id. */
    val rooms = HashMap<Int, LinkedHashMap<String, MicSeat>>()
    /** RTC token to the account and room it was issued for. */
    val roomTokens = HashMap<String, Pair<String, Int>>()
}

object SocialEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        val social = state.social

        routes.get("/live/v1/pet/mood_calender") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val month = runCatching { YearMonth.of(req.params.getValue("year").toInt(), req.params.getValue("month").toInt()) }
                .getOrNull() ?: return@get failure(400, "bad year or month")
            val moods = social.moods[account.id].orEmpty()
            fun monthJson(m: YearMonth) = JsonObject().apply {
                addProperty("year", m.year)
                addProperty("month", m.monthValue)
                add("mood_days", JsonArray().also { days ->
                    moods.filterKeys { YearMonth.from(it) == m }.toSortedMap().forEach { (day, card) ->
                        days.add(JsonObject().apply { addProperty("day_id", day.dayOfMonth); addProperty("mood_card", card) })
                    }
                })
            }
            ok(JsonObject().apply {
                add("curr_month", monthJson(month))
                add("last_month", monthJson(month.minusMonths(1)))
                add("next_month", monthJson(month.plusMonths(1)))
            })
        }

        routes.get("/v1/game/invite_match") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@get failure(404, "no member ${req.params["target_id"]}")
            if (target.id == account.id) return@get failure(400, "cannot invite yourself")
            val invite = GameInvite(account.id, target.id, state.randomHex(8), state.now() / 1000)
            social.invites += invite
            // The invitee gets it as a chat message (TextGameInvite, its card named by the invite's msg_id) in the IM inbox.
            val name = account.profile.get("nickname")?.asString ?: account.id
            state.deliverMsg(account, target, "TextGameInvite", JsonObject().apply {
                addProperty("id", invite.msgId); addProperty("title", "Game invitation"); addProperty("content", "$name invites you to a game")
                addProperty("match_time", invite.time); addProperty("msg_status", "Default")
            }.toString(), invite.msgId)
            ok(JsonObject().apply { addProperty("msg_id", invite.msgId); addProperty("msg_time", invite.time) })
        }

        routes.get("/v1/game/cancel_match") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty())
            val invite = social.invites.firstOrNull { it.from == account.id && it.to == target?.id && it.msgId == req.params["msg_id"] }
                ?: return@get failure(404, "no such invitation")
            social.invites -= invite
            ok(JsonObject())
        }

        // The invitee's answer to the invitation from target_id named by msg_id.
        routes.get("/v1/game/reply_invite") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty())
            val invite = social.invites.firstOrNull { it.from == target?.id && it.to == account.id && it.msgId == req.params["msg_id"] }
                ?: return@get failure(404, "no such invitation")
            invite.agreed = req.params["is_agree"]?.toBooleanStrictOrNull() ?: return@get failure(400, "bad is_agree")
            ok(JsonObject())
        }

        // Newest first, pages of page_size from page 1, each record seen from the caller's side.
        routes.get("/v1/game/his_battle_records") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@get failure(404, "no member ${req.params["target_id"]}")
            val page = req.params["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: return@get failure(400, "bad page")
            val size = req.params["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: return@get failure(400, "bad page_size")
            val mine = social.records.filter { setOf(it.a, it.b) == setOf(account.id, target.id) }.sortedByDescending { it.time }
            ok(mine.drop((page - 1) * size).take(size).map {
                val selfIsA = it.a == account.id
                JsonObject().apply {
                    addProperty("self_score", if (selfIsA) it.aScore else it.bScore)
                    addProperty("target_score", if (selfIsA) it.bScore else it.aScore)
                    addProperty("battle_time", it.time)
                }
            })
        }

        routes.get("/members/v1/friend/achv_config") { req ->
            state.session(req.token) ?: return@get failure(401, "not logged in")
            ok(JsonObject().apply {
                add("achv_config", JsonArray().also { list ->
                    social.achConfig.forEach {
                        list.add(JsonObject().apply {
                            addProperty("id", it.id); addProperty("title", it.title); addProperty("desc", it.desc)
                            addProperty("icon", it.icon); addProperty("undone_icon", it.undoneIcon); addProperty("target", it.target)
                        })
                    }
                })
            })
        }

        routes.get("/members/v1/friend/achv_list") { req ->
            state.session(req.token) ?: return@get failure(401, "not logged in")
            val target = state.findAccount(req.params["target_id"].orEmpty()) ?: return@get failure(404, "no member ${req.params["target_id"]}")
            val level = social.achLevels[target.id] ?: AchLevel()
            ok(JsonObject().apply {
                add("achv_list", JsonArray().also { list ->
                    social.achievements[target.id].orEmpty().forEach {
                        list.add(JsonObject().apply {
                            addProperty("achv_id", it.id); addProperty("achv_count", it.count); addProperty("achv_progress", it.progress)
                            addProperty("target_progress", it.target); addProperty("created_at", it.createdAt)
                        })
                    }
                })
                addProperty("achv_level", level.level)
                addProperty("achv_exp", level.exp)
                addProperty("achv_level_up_exp", level.levelUpExp)
            })
        }

        // The RTC token of a room is issued to members on one of its seats.
        routes.get("/v1/room/get_token") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val roomId = req.params["room_id"]?.toIntOrNull() ?: return@get failure(400, "bad room_id")
            if (social.rooms[roomId]?.containsKey(account.id) != true) return@get failure(403, "not on a mic of room $roomId")
            ok(JsonObject().apply { addProperty("token", issueToken(state, account, roomId)) })
        }

        routes.post("/v1/room/on_mic") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val body = req.json as? JsonObject ?: return@post failure(400, "no body")
            val roomId = body.get("room_id")?.asInt ?: return@post failure(400, "bad room_id")
            val seq = body.get("mic_seq")?.asInt ?: return@post failure(400, "bad mic_seq")
            val seats = social.rooms.getOrPut(roomId) { LinkedHashMap() }
            if (seats.values.any { it.seq == seq && it.account.id != account.id }) return@post failure(400, "mic seat $seq is taken")
            seats[account.id] = MicSeat(account, seq)
            micChanged(state, account, roomId)
            ok(JsonObject().apply { addProperty("token", issueToken(state, account, roomId)) })
        }

        routes.post("/v1/room/off_mic") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val roomId = (req.json as? JsonObject)?.get("room_id")?.asInt ?: return@post failure(400, "bad room_id")
            social.rooms[roomId]?.remove(account.id) ?: return@post failure(400, "not on a mic of room $roomId")
            social.roomTokens.values.removeIf { it == account.id to roomId }
            micChanged(state, account, roomId)
            ok(JsonObject())
        }

        routes.get("/v1/room/members") { req ->
            state.session(req.token) ?: return@get failure(401, "not logged in")
            val roomId = req.params["room_id"]?.toIntOrNull() ?: return@get failure(400, "bad room_id")
            ok(JsonObject().apply {
                add("members", JsonArray().also { list ->
                    social.rooms[roomId].orEmpty().values.sortedBy { it.seq }.forEach {
                        list.add(JsonObject().apply {
                            add("member", it.account.profile); addProperty("mic_seq", it.seq); addProperty("mic_status", it.status)
                        })
                    }
                })
            })
        }

        routes.get("/v1/room/set_mic_status") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val status = req.params["mic_status"]?.toIntOrNull()?.takeIf { it == 0 || it == 1 } ?: return@get failure(400, "bad mic_status")
            val (roomId, seats) = social.rooms.entries.firstOrNull { account.id in it.value } ?: return@get failure(400, "not on a mic")
            seats.getValue(account.id).status = status
            micChanged(state, account, roomId)
            ok(JsonObject())
        }

        // The home's recommended room (AppApi.getRecommendRoomPop): the fullest room the caller has no seat in,
        // named by the member on its first seat; an empty object (no room id) while no other room has anyone on a mic.
        routes.get("/members/v1/recommend_room_pop_top") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val (roomId, seats) = social.rooms.entries.filter { it.value.isNotEmpty() && account.id !in it.value }
                .sortedWith(compareBy({ -it.value.size }, { it.key })).firstOrNull() ?: return@get ok(JsonObject())
            val onMic = seats.values.sortedBy { it.seq }
            ok(JsonObject().apply {
                addProperty("room_id", roomId)
                add("member", onMic.first().account.profile)
                add("on_mic_members", JsonArray().also { list ->
                    onMic.forEach { list.add(JsonObject().apply {
                        addProperty("user_id", it.account.id)
                        addProperty("nickname", it.account.profile.get("nickname")?.asString)
                        addProperty("avatar_url", it.account.profile.get("avatar_url")?.asString)
                    }) }
                })
            })
        }
    }

    /**
     * A seat of [roomId] taken, left or muted by [account]: each member on its seats gets PET_MIC_CHANGE in the IM inbox
     * (MeowMsgViewModel: "msgType" picks the handler, LiveMicChangeMsg reads the rest), on which the panel loads the members.
     */
    private fun micChanged(state: BackendState, account: Account, roomId: Int) {
        val push = JsonObject().apply {
            addProperty("msgType", "PET_MIC_CHANGE")
            addProperty("msg_type", "PET_MIC_CHANGE")
            add("mic_off_force_data", JsonObject().apply { addProperty("member_id", account.memberId.toInt()); addProperty("room_id", roomId) })
        }.toString()
        state.social.rooms[roomId].orEmpty().keys.forEach {
            state.imInbox.getOrPut(it) { ArrayList() }.add(ImMessage(account.id, "custom", push, state.now()))
        }
    }

    private fun issueToken(state: BackendState, account: Account, roomId: Int): String =
        state.randomHex(16).also { state.social.roomTokens[it] = account.id to roomId }
}
