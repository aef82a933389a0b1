/*
 * Stand-in for the app's backend (the server that com/cydanix/app/ApiConfigurer points at through the
 * pre_host_mi pref), which cannot be had here. A small HTTP server on the loopback address on a free port
 * (the JDK's com.sun.net.httpserver), with all state in memory (BackendState), answering in the request and
 * response shapes of the app's Retrofit interfaces and beans. Started by the start runner and by tests,
 * stopped with them. Each part adds the endpoints its jobs call as a BackendModule listed in MODULES.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One request as the handlers see it: query and form fields merged into params, a JSON body kept apart. */
class BackendRequest(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val headers: Map<String, String>,
    val json: JsonElement?,
) {
    /** The session token the app sends in the Authorization header (or, failing that, a token field). */
    val token: String? get() = (headers["authorization"]?.removePrefix("Bearer ") ?: params["token"])?.takeIf { it.isNotBlank() }
}

/** A reply: the HTTP status and the JSON body. */
class BackendResponse(val status: Int, val body: JsonElement)

typealias BackendHandler = (BackendRequest) -> BackendResponse

/** The route table: method and path (from the host root) to handler. */
class Routes {
    private val table = HashMap<String, BackendHandler>()

    fun get(path: String, handler: BackendHandler) = add("GET", path, handler)
    fun post(path: String, handler: BackendHandler) = add("POST", path, handler)

    private fun add(method: String, path: String, handler: BackendHandler) {
        table["$method /${path.trimStart('/')}"] = handler
    }

    internal fun find(method: String, path: String): BackendHandler? =
        table["$method $path"] ?: table.entries.firstOrNull { matches(it.key, "$method $path") }?.value
    internal fun hasPath(path: String): Boolean = table.keys.any { matches(it.substringAfter(' '), path) }

    /** A route's `{name}` segment takes any one segment of the path (the handler reads it from the request's path). */
    private fun matches(route: String, path: String): Boolean = route == path ||
        ('{' in route && Regex(route.split('/').joinToString("/") { if (it.startsWith('{')) "[^/]+" else Regex.escape(it) }).matches(path))
}

/** A group of endpoints; each part writes one and lists it in BackendServer.MODULES. */
interface BackendModule {
    fun install(routes: Routes, state: BackendState)
}

private val gson = Gson()

/** The envelope of ResponseBaseBean / ResponseWrapper: code 0 and the data. */
fun ok(data: Any?): BackendResponse = BackendResponse(200, JsonObject().apply {
    addProperty("code", 0)
    add("data", gson.toJsonTree(data))
})

/** An error in the shape ApiErrorHandler reads from the error body (ApiResult: code and errcode, and error). */
fun failure(status: Int, message: String, code: Int = status): BackendResponse = BackendResponse(status, JsonObject().apply {
    addProperty("code", code)
    addProperty("errcode", code)
    addProperty("error", message)
})

class BackendServer private constructor(val state: BackendState) : Closeable {

    private val routes = Routes().also { r -> MODULES.forEach { it.install(r, state) } }
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The realtime websocket server (its own port), with this server's state; its URL goes in pre_host_wss. */
    val wss: WssEndpoint = WssEndpoint.start(state)

    /** The base URL to store in pre_host_mi (or hand to Retrofit), ending in a slash. */
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.executor = executor
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    private fun answer(exchange: HttpExchange) {
        // The pay SDK joins the base URL, which ends in '/', and "/base/...": the request's "//base/..." reads as a
        // host, and a web server merges the slashes.
        val path = exchange.requestURI.let { (it.rawAuthority?.let { host -> "/$host" } ?: "") + it.rawPath }
        val handler = routes.find(exchange.requestMethod, path)
        val response = if (handler == null) {
            if (routes.hasPath(path)) failure(405, "method ${exchange.requestMethod} not allowed on $path")
            else failure(404, "no endpoint $path")
        } else {
            try {
                val request = read(exchange, path)
                synchronized(state) { handler(request) }
            } catch (e: Exception) {
                failure(500, e.toString())
            }
        }
        val bytes = response.body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(response.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun read(exchange: HttpExchange, path: String): BackendRequest {
        val params = LinkedHashMap<String, String>()
        parseForm(exchange.requestURI.rawQuery, params)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        var json: JsonElement? = null
        when {
            type.startsWith("application/x-www-form-urlencoded") -> parseForm(body, params)
            type.startsWith("application/json") && body.isNotBlank() -> json = JsonParser.parseString(body)
            type.startsWith("multipart/form-data") -> parseParts(body, type.substringAfter("boundary=").trim('"'), params)
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        return BackendRequest(exchange.requestMethod, path, params, headers, json)
    }

    private fun parseForm(encoded: String?, into: MutableMap<String, String>) {
        encoded?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val name = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            // A repeated name (a list sent as name[]=a&name[]=b) keeps every value, comma-separated.
            into[name] = into[name]?.let { old -> "$old,$value" } ?: value
        }
    }

    /** Each form part's value under its name (text parts only, as the app sends them). */
    private fun parseParts(body: String, boundary: String, into: MutableMap<String, String>) {
        body.split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            into[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }
    }

    override fun close() {
        wss.close()
        server.stop(0)
        executor.shutdownNow()
    }

    companion object {
        /** The endpoints served: start-up and login now; each part adds its module here. */
        val MODULES: List<BackendModule> = listOf(ConfigEndpoints, AuthEndpoints, MemberEndpoints, AnalyticsEndpoints, StoreEndpoints, EmojiEndpoints, MemberStateEndpoints, ChatEndpoints, PayEndpoints, ReportEndpoints, SocialEndpoints, WishEndpoints, ImEndpoints, RelationEndpoints, MarketEndpoints, RegisterEndpoints, PetChatEndpoints, AccountEndpoints, ConversationEndpoints, ProfileEndpoints, AltazaEndpoints, DeviceEndpoints, SnapshotEndpoints, ChatDetailEndpoints, AccountSafeEndpoints, PushEndpoints, ApmEndpoints)

        /** Starts a server with fresh state on a free loopback port. */
        fun start(state: BackendState = BackendState()): BackendServer = BackendServer(state).also { it.server.start() }
    }
}
