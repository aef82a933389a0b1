/*
 * Backend stand-in (see BackendServer): the two servers of the APM upload, which the app reaches through
 * its own settings (pre_host_apm, the token server's host; pre_host_sls, the log service's endpoint).
 * The STS token server of app/token/TokenManager (`v1/ayun/sts`: channel, device_id, version and timestamp with
 * the MD5 of the four as sign, which is checked) gives a temporary key: id, secret, security token and its expiry
 * in epoch seconds, plain JSON (TokenResult). The log service takes what the SLS producer stand-in sends
 * (`logstores/{logstore}/track`, the project as the Host's first label, the web-tracking body): a send signed with
 * a key given here that has not expired is kept, one SlsLog per log, else 401 (which the producer reports as
 * unauthorized). State in ApmState (BackendState.apm).
 */
package backend

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.util.Base64
import java.util.WeakHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A temporary key of the token server; [expiration] in epoch seconds. */
class StsKey(val id: String, val secret: String, val token: String, val expiration: Long)

/** A log the log service took: its project and log store, the key that signed it, its topic, tags and fields. */
class SlsLog(val project: String, val logstore: String, val keyId: String, val fields: Map<String, String>)

class ApmState {
    /** Every key given, by id. */
    val keys = LinkedHashMap<String, StsKey>()
    /** Every log taken, in order. */
    val logs = ArrayList<SlsLog>()
}

private val apmStates = WeakHashMap<BackendState, ApmState>()

val BackendState.apm: ApmState get() = synchronized(apmStates) { apmStates.getOrPut(this) { ApmState() } }

object ApmEndpoints : BackendModule {
    private const val KEY_SECONDS = 3600L

    /** The producer's signature: HMAC-SHA1 of "POST\n<path>" with the key's secret, in Base64. */
    private fun sign(secret: String, path: String): String = Base64.getEncoder().encodeToString(
        Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA1")) }.doFinal("POST\n$path".toByteArray()))

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/v1/ayun/sts") { req ->
            val signed = listOf("channel", "device_id", "version", "timestamp").joinToString("") { req.params[it].orEmpty() }
            val md5 = MessageDigest.getInstance("MD5").digest(signed.toByteArray()).joinToString("") { "%02x".format(it) }
            if (req.params["sign"] != md5) return@get failure(403, "sign does not match")
            val key = StsKey("STS." + state.randomHex(8), state.randomHex(16), state.randomHex(24), state.now() / 1000 + KEY_SECONDS)
            state.apm.keys[key.id] = key
            BackendResponse(200, JsonObject().apply {
                addProperty("access_key_id", key.id)
                addProperty("access_key_secret", key.secret)
                addProperty("access_token", key.token)
                addProperty("expiration", key.expiration)
                addProperty("status_code", "200")
            })
        }
        routes.post("/logstores/{logstore}/track") { req ->
            val auth = req.headers["authorization"].orEmpty().removePrefix("LOG ")
            val key = state.apm.keys[auth.substringBefore(':')]?.takeIf { it.expiration > state.now() / 1000 }
            if (key == null || req.headers["x-acs-security-token"] != key.token || auth.substringAfter(':') != sign(key.secret, req.path)) {
                return@post BackendResponse(401, JsonObject().apply {
                    addProperty("errorCode", "Unauthorized")
                    addProperty("errorMessage", "no live key signed this request")
                })
            }
            val body = req.json?.takeIf { it.isJsonObject }?.asJsonObject ?: return@post failure(400, "no logs")
            val project = req.headers["host"].orEmpty().substringBefore('.')
            val logstore = req.path.split('/')[2]
            body.getAsJsonArray("__logs__")?.forEach { log ->
                val fields = LinkedHashMap<String, String>()
                body["__topic__"]?.takeIf { it.isJsonPrimitive }?.let { fields["__topic__"] = it.asString }
                body.getAsJsonObject("__tags__")?.entrySet()?.forEach { fields[it.key] = it.value.asString }
                log.asJsonObject.entrySet().forEach { fields[it.key] = it.value.asString }
                state.apm.logs += SlsLog(project, logstore, key.id, fields)
            }
            BackendResponse(200, JsonObject())
        }
    }
}
