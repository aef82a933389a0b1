package app.session

import app.log3.LogFacade
import app.storage.StorageManager2
import com.cydanix.core.common.data.member.Member
import com.torrato.core.member.manager.BaseMemberManager
import text.utils.StringUtils

object SessionManager {

    val TAG = this::class.java.simpleName

    val logger = LogFacade.createLogger("core:member")

    val memberManager = BaseMemberManager()

    private const val KEY_UID = "pre_local_user_id"
    private const val KEY_AUTH_TOKEN = "pre_local_user_token"

    /**
     * Read from the cache on every access; nothing is kept in memory.
     */
    val uid: String?
        get() = StorageManager2.defaultCache.getString(KEY_UID)

    val authToken: String?
        get() = StorageManager2.defaultCache.getString(KEY_AUTH_TOKEN)

    /**
     * Starts as an empty string, not null, so isUidMatched compares against "" until assigned.
     */
    var currentUid: String? = ""

    /**
     * The member, and the stored uid and token with it: isLoggedIn is false afterwards.
     */
    fun clearSession() {
        memberManager.clearMember()
        StorageManager2.defaultCache.putString(KEY_UID, "")
        StorageManager2.defaultCache.putString(KEY_AUTH_TOKEN, "")
    }

    /** Only the member held in memory is dropped; the stored uid and token remain, so isLoggedIn is unaffected. */
    fun clearCache() = memberManager.clearCache()

    fun saveUid(uid: String?) {
        logger.i(TAG, "saveAuthId :: uid = $uid")
        // Null or blank input is ignored and the previously stored value stays.
        uid?.let {
            if (it.isNotBlank()) {
                StorageManager2.defaultCache.putString(KEY_UID, it)
            }
        }
    }

    fun saveAuthToken(authToken: String?) {
        // The token itself is masked so it never reaches the log output
        logger.i(TAG, "saveAuthId :: authId = ${authToken?.let { "***" }}")
        authToken?.let {
            if (it.isNotBlank()) {
                StorageManager2.defaultCache.putString(KEY_AUTH_TOKEN, it)
                // The network layer (TokenRepository) signs requests with the token under its key for this uid.
                StorageManager2.defaultCache.putString("mi_api_token_$uid", it)
            }
        }
    }


    /**
     * A null currentUid never matches, and neither does a null stored uid once currentUid is set.
     */
    fun isUidMatched(): Boolean {
        return currentUid != null && uid == currentUid
    }

    fun isLoggedIn(): Boolean {
        return !StringUtils.isNullLiteral(authToken) && !StringUtils.isNullLiteral(uid)
    }

    /** Callers reach the session object as SessionManager.getInstance(). */
    fun getInstance() = this

    fun getCurrentMember(): Member = memberManager.getMember()

    /** The logged-in member's id, as stored at login. */
    fun getUserId(): String? = uid

    fun saveMember(member: Member?) = memberManager.saveMember2(member)

    /** The message database is kept per account, named by the stored uid (null when none is stored). */
    fun getDatabaseName(): String? = uid
}
