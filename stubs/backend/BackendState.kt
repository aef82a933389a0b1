/*
 * The in-memory state of the backend stand-in (see BackendServer): accounts, login codes, sessions and
 * tokens, remote config and app starts. Nothing is persisted; a new BackendServer starts empty.
 * Handlers run one at a time under the state's lock, so plain collections are used.
 */
package backend

import com.google.gson.JsonObject
import com.torrato.base.common.utils.AESUtil
import java.security.MessageDigest
import java.security.SecureRandom

/** An account; profile holds the fields of the app's Member bean (id, member_id, nickname, ...). */
class Account(val id: String, val memberId: String, var email: String?) {
    val profile = JsonObject().apply {
        addProperty("id", id)
        addProperty("member_id", memberId)
    }

    /** What members/v1/getcfg returns for this account (fields of UserConfiguration). */
    val userConfig = JsonObject()

    /** The id and member_id in the encrypted form the app sends them (the app's own AESUtil; the stand-in decrypts nothing). */
    val sentIds by lazy { setOf(id, memberId).map { AESUtil.encryptWithKeys(it, AESUtil.KeyIv.MEMBER) } }
}

class Session(val token: String, val account: Account, val expiresAt: Long)

/** A login code: made for one send_captcha request, for one address and action. */
class LoginCode(val code: String, val expiresAt: Long)

/** A code the server "mailed": the address as the app sent it, and the code. */
class Mail(val to: String, val code: String)

class BackendState(private val clock: () -> Long = System::currentTimeMillis) {
    private val random = SecureRandom()

    val accounts = LinkedHashMap<String, Account>()
    val sessions = HashMap<String, Session>()
    val codes = HashMap<String, LoginCode>()
    /** auth_id of a verified address that has no account yet, to the address (used by registration). */
    val pendingRegistrations = HashMap<String, String>()
    /** Every code sent, in order; the stand-in for the mail the app's user would read. */
    val outbox = ArrayList<Mail>()

    /** The static remote config (fields of AppConfiguration); its hash_id is computed from its content. */
    val staticConfig = JsonObject()
    val appStarts = HashMap<String, Int>()
    /** Analytics events uploaded, each the JSON the app sent. */
    val events = ArrayList<JsonObject>()

    fun now(): Long = clock()

    fun randomHex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun newCode(): String = (1000 + random.nextInt(9000)).toString()

    fun staticConfigHash(): String =
        MessageDigest.getInstance("SHA-1").digest(staticConfig.toString().toByteArray()).joinToString("") { "%02x".format(it) }

    private var accountNumber = 100000

    fun createAccount(email: String?): Account {
        // The member_id is a number, as the app reads it (an Int in its game calls).
        val account = Account((++accountNumber).toString(), (20_000_000 + accountNumber).toString(), email)
        accounts[account.id] = account
        return account
    }

    fun accountByEmail(email: String): Account? = accounts.values.firstOrNull { it.email == email }

    /** By the plain id, the member_id or an encrypted form of them, as the app's callers pass each. */
    fun findAccount(id: String): Account? = accounts[id] ?: accounts.values.firstOrNull { it.memberId == id || id in it.sentIds }

    fun openSession(account: Account): Session {
        val session = Session(randomHex(24), account, now() + SESSION_MINUTES * 60_000)
        sessions[session.token] = session
        return session
    }

    /** The live session of a token, or null when it is unknown or has expired. */
    fun session(token: String?): Session? = token?.let { sessions[it] }?.takeIf { it.expiresAt > now() }

    // Member relations (RelationEndpoints): friend requests waiting for their target, friendships
    // (each the pair of account ids) and blocks.
    val friendApplies = ArrayList<FriendApply>()
    val friendships = HashSet<Set<String>>()
    val blocks = ArrayList<Block>()

    companion object {
        const val SESSION_MINUTES = 60L
        const val CODE_MINUTES = 10L
    }

    // The IM inboxes of the NIM stand-in (ImEndpoints) and the market activations (MarketEndpoints).
    /** Each account's undelivered IM messages, by account id. */
    val imInbox = HashMap<String, ArrayList<ImMessage>>()
    /** Market activation reports, the first one of each device_id (its form fields). */
    val activations = LinkedHashMap<String, Map<String, String>>()

    // Mood calendar, games, achievements, voice rooms (SocialEndpoints).
    val social = SocialState()

    // Device-risk reports (DeviceEndpoints): the umid given to each device token, and every report
    // (device token, action) in order.
    val deviceUmids = HashMap<String, String>()
    val deviceReports = ArrayList<Pair<String, String>>()
    // Phone login (AuthEndpoints): each number's account id, and the number of a sign-up by its auth_id.
    val phones = HashMap<String, String>()
    val phoneSignUps = HashMap<String, String>()
    // ChatDetailEndpoints: accounts the server asks to bind a phone number before they start a chat.
    val phoneBindBeforeChat = HashSet<String>()
    // SnapshotEndpoints: home snapshot URLs by account id, pet avatars by pet id,
    // travel pictures by travel id.
    val homeSnapshots = HashMap<String, String>()
    val petAvatars = HashMap<String, String>()
    val travelPictures = HashMap<Int, String>()
    // Push (PushEndpoints): each account's push id per push channel.
    val pushIds = HashMap<String, HashMap<String, String>>()
}

/** A message waiting in an IM inbox: sender's account id, "custom" or "text", the attachment JSON. */
class ImMessage(val from: String, val type: String, val attach: String, val time: Long)
