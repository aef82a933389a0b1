/*
 * Backend stand-in (see BackendServer): wishes of com/misarix/wish/WishApi, the visitor message board
 * of misarix/visitor/VisitorMessageApi and the image upload of com/misarix/common/upload/ImageUploadApi.
 * A member publishes wishes (text and image URLs) and lists their own, newest first, 20 a page; other
 * members open and like them. A like is "newly" until the owner reads the wish (v1/wish/read); newly_like
 * counts those over all the owner's wishes. Only the owner deletes a wish. Visitor messages are kept per
 * target member. An upload keeps each file part and answers a URL under files/ for it.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

class Like(val account: Account, val createdUnix: Long, var newly: Boolean = true)

class Wish(val id: Long, val owner: Account, val content: String?, val imageUrls: List<String>, val createdUnix: Long) {
    val likes = ArrayList<Like>()
}

class VisitorMessage(val from: Account, val targetId: String, val content: String)

class WishState {
    val wishes = ArrayList<Wish>()
    val visitorMessages = ArrayList<VisitorMessage>()
    /** Uploaded files by the key of their URL: the form field name and the bytes' size. */
    val uploads = LinkedHashMap<String, Int>()
}

private val wishStates = WeakHashMap<BackendState, WishState>()

val BackendState.wishes: WishState get() = synchronized(wishStates) { wishStates.getOrPut(this) { WishState() } }

object WishEndpoints : BackendModule {
    private const val PAGE_SIZE = 20

    override fun install(routes: Routes, state: BackendState) {
        fun wish(req: BackendRequest): Wish? = req.params["wish_id"]?.toLongOrNull()?.let { id -> state.wishes.wishes.firstOrNull { it.id == id } }

        routes.post("/v1/wish/publish") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val body = req.json?.asJsonObject ?: return@post failure(400, "no body")
            val content = body.get("content")?.takeIf { !it.isJsonNull }?.asString
            val images = body.getAsJsonArray("image_urls")?.map { it.asString }.orEmpty()
            if (content.isNullOrEmpty() && images.isEmpty()) return@post failure(400, "empty wish")
            val id = (state.wishes.wishes.maxOfOrNull { it.id } ?: 0L) + 1
            state.wishes.wishes += Wish(id, account, content, images, state.now() / 1000)
            ok(JsonObject().apply { addProperty("id", id) })
        }

        routes.get("/v1/wish/list") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val page = req.params["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val items = JsonArray()
            state.wishes.wishes.filter { it.owner === account }.sortedByDescending { it.id }
                .drop(page * PAGE_SIZE).take(PAGE_SIZE).forEach { items.add(json(it, account)) }
            ok(JsonObject().apply { add("items", items) })
        }

        routes.get("/v1/wish/detail") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val wish = wish(req) ?: return@get failure(404, "no wish ${req.params["wish_id"]}")
            ok(json(wish, account))
        }

        routes.get("/v1/wish/read") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val wish = wish(req)?.takeIf { it.owner === account } ?: return@get failure(404, "no wish of yours")
            wish.likes.forEach { it.newly = false }
            ok(JsonObject())
        }

        routes.get("/v1/wish/like") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val wish = wish(req) ?: return@get failure(404, "no wish ${req.params["wish_id"]}")
            if (wish.owner === account) return@get failure(400, "own wish")
            if (wish.likes.none { it.account === account }) wish.likes += Like(account, state.now() / 1000)
            ok(JsonObject().apply { addProperty("total_like_count", wish.likes.size) })
        }

        routes.get("/v1/wish/like_members") { req ->
            state.session(req.token) ?: return@get failure(401, "not logged in")
            val wish = wish(req) ?: return@get failure(404, "no wish ${req.params["wish_id"]}")
            val page = req.params["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val items = JsonArray()
            wish.likes.sortedByDescending { it.createdUnix }.drop(page * PAGE_SIZE).take(PAGE_SIZE).forEach { like ->
                items.add(like.account.profile.deepCopy().apply {
                    addProperty("is_newly", like.newly)
                    addProperty("created_unix", like.createdUnix)
                })
            }
            ok(JsonObject().apply { add("items", items) })
        }

        routes.get("/v1/wish/delete") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val wish = wish(req)?.takeIf { it.owner === account } ?: return@get failure(404, "no wish of yours")
            state.wishes.wishes.remove(wish)
            ok(JsonObject())
        }

        routes.get("/v1/wish/newly_like") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val count = state.wishes.wishes.filter { it.owner === account }.sumOf { w -> w.likes.count { it.newly } }
            ok(JsonObject().apply { addProperty("count", count) })
        }

        routes.post("/v1/home/message") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val body = req.json?.asJsonObject ?: return@post failure(400, "no body")
            val target = body.get("target_id")?.asString?.let { state.findAccount(it) } ?: return@post failure(404, "no such member")
            val content = body.get("content")?.takeIf { !it.isJsonNull }?.asString
            if (content.isNullOrBlank()) return@post failure(400, "empty message")
            state.wishes.visitorMessages += VisitorMessage(account, target.id, content)
            ok(JsonObject().apply { addProperty("content", content) })
        }

        routes.post("/members/v1/normal/upload_image") { req ->
            state.session(req.token) ?: return@post failure(401, "not logged in")
            val files = req.params.filterKeys { it.startsWith("images[") || it.startsWith("picture[") }
            if (files.isEmpty()) return@post failure(400, "no image")
            val items = JsonArray()
            files.forEach { (field, bytes) ->
                val key = "files/${state.randomHex(8)}.jpg"
                // Only each part's length is recorded under its generated key; the bytes
                // themselves are not kept here, whereas a real upload service stores the image
                // behind the URL it returns.
                state.wishes.uploads[key] = bytes.length
                items.add(JsonObject().apply {
                    addProperty("file_name", field)
                    addProperty("key", key)
                    addProperty("size", bytes.length)
                    addProperty("type", "image")
                    addProperty("url", "/$key")
                })
            }
            ok(items)
        }
    }

    private fun json(wish: Wish, viewer: Account) = JsonObject().apply {
        addProperty("id", wish.id)
        addProperty("content", wish.content)
        addProperty("nickname", wish.owner.profile.get("nickname")?.takeIf { !it.isJsonNull }?.asString)
        add("image_urls", JsonArray().apply { wish.imageUrls.forEach { add(it) } })
        addProperty("total_like_count", wish.likes.size)
        addProperty("newly_like_count", wish.likes.count { it.newly })
        addProperty("is_valid", true)
        addProperty("liked_by_me", wish.likes.any { it.account === viewer })
        addProperty("created_unix", wish.createdUnix)
        addProperty("member_id", wish.owner.id.toLong())
    }
}
