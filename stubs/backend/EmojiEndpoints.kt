/*
 * Backend stand-in (see BackendServer): the emoji GIF search that app/emoji/api/EmojiSearchApi calls
 * (com/torrato/core/uikit/emoji/UiKitEmojiManager.searchGif). The reply is the bare EmojiGifModel
 * (no code/data envelope): the GIFs of a small catalog whose tags hold the keyword, paged by offset
 * and limit, with their urls on the host the request came to.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object EmojiEndpoints : BackendModule {

    /** The catalog: md5 and tags of each GIF. */
    private val CATALOG = listOf(
        "a1f3c9" to listOf("hello", "hi", "wave"),
        "b27d40" to listOf("cat", "hello", "cute"),
        "c93e18" to listOf("love", "heart", "cute"),
        "d4a571" to listOf("cat", "sleep"),
        "e5b0c2" to listOf("laugh", "haha"),
        "f6c8d3" to listOf("hello", "morning"),
    )

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/v3/smallteams/images/search") { req ->
            val keyword = req.params["keyword"].orEmpty().trim().lowercase()
            val offset = req.params["offset"]?.toIntOrNull() ?: 0
            val limit = req.params["limit"]?.toIntOrNull() ?: 40
            val host = req.headers["host"] ?: return@get failure(400, "no host")
            val found = if (keyword.isEmpty()) emptyList() else CATALOG.filter { (_, tags) -> tags.any { it.contains(keyword) } }
            val page = found.drop(offset.coerceAtLeast(0)).take(limit.coerceAtLeast(0))
            val data = JsonArray()
            page.forEach { (md5, _) ->
                data.add(JsonObject().apply {
                    addProperty("id", md5)
                    addProperty("md5", md5)
                    add("origin", gif("http://$host/emoji/$md5.gif", 240))
                    add("thumb", gif("http://$host/emoji/thumb/$md5.gif", 120))
                })
            }
            BackendResponse(200, JsonObject().apply {
                addProperty("type", 1)
                addProperty("name", keyword)
                addProperty("age", req.params["age"]?.toIntOrNull() ?: 0)
                add("data", data)
                add("pagination", JsonObject().apply {
                    addProperty("count", page.size)
                    addProperty("offset", offset)
                    addProperty("totalCount", found.size)
                    addProperty("totalPage", if (limit > 0) (found.size + limit - 1) / limit else 0)
                })
            })
        }
    }

    private fun gif(url: String, size: Int) = JsonObject().apply {
        addProperty("gif", url)
        addProperty("w", size)
        addProperty("h", size)
    }
}
