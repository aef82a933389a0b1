/*
 * Keeps the current member as JSON in defaultCache plus a parsed Member in memory, and refreshes
 * it from the repository. Saves go through saveMemberInternal, which writes current_member_info
 * and, when present, the token under pre_local_user_token. getMember parses the stored JSON lazily
 * on first use. updateMember fetches on a background executor, saves on success and posts the raw
 * JSON to the main thread. clearMember drops the stored keys and the in-memory copy, while
 * clearCache drops only the in-memory copy.
 */
package com.torrato.core.member.manager

import app.storage.StorageManager2
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.member.repository.MemberRepository
import com.torrato.core.member.repository.MemberRepositoryImpl
import com.cydanix.core.common.data.member.Member
import logger.LogHolder
import org.json.JSONObject
import text.utils.StringUtils
import java.util.concurrent.locks.ReentrantLock

/**
 *  member manager
 */
class BaseMemberManager : IMemberManager {
    private val tag = BaseMemberManager::class.java.simpleName
    /**
     * Parsed copy of the stored member: null until getMember or a save fills it, and reset by
     * clearCache and clearMember.
     */
    private var currentMember: Member? = null
    private val lock = ReentrantLock()

    private val repository: MemberRepository = MemberRepositoryImpl()

    /**
     * Nothing is written when input is null or a null literal. Invalid JSON throws in the
     * JSONObject constructor before any write and is only logged.
     */
    private fun saveMemberInternal(input: String?, isPersist: Boolean) {
        if (input != null && !StringUtils.isNullLiteral(input)) {
            try {
                var inputJson = JSONObject(input)
                // With isPersist, fields from input overwrite the stored JSON key by key and
                // nested objects merge, so stored keys missing from input survive. Every caller
                // here passes false, so the stored JSON is replaced whole.
                if (isPersist) {
                    val storedMemberJson = getCurrentMemberInfo()
                    val storedJson = if (storedMemberJson == null || StringUtils.isNullLiteral(storedMemberJson)) JSONObject() else JSONObject(storedMemberJson)
                    inputJson = JsonMerger.merge(storedJson, inputJson)
                }

                LogHolder.logger.i(tag, "saveMemberInternal :: save : updating member")
                StorageManager2.defaultCache.putString("current_member_info", inputJson.toString())
                // opt returns null for a missing key, so the stored token changes only when input
                // carries one.
                val token = inputJson.opt("token")?.toString()
                if (token != null && !StringUtils.isNullLiteral(token)) {
                    LogHolder.logger.logInfo(tag, "saveMemberInternal :: save : updating token", true)
                    StorageManager2.defaultCache.putString("pre_local_user_token", token)
                }
                val uid = inputJson.opt("member_id")?.toString()
                if (uid != null && StringUtils.isNullLiteral(uid)) {
                    LogHolder.logger.logInfo(tag, "saveMemberInternal :: save : updating uid(encrypt id) to $uid", true)
                    StorageManager2.defaultCache.putString("pre_local_user_id", uid)
                }
                currentMember = JsonUtil.fromJson(input, Member::class.java)
            } catch (e: Exception) {
                LogHolder.logger.e(tag, "saveMember :: error, exp = ${e.message}")
                e.printStackTrace()
            }
        } else {
            LogHolder.logger.e(tag, "saveMemberInternal :: error, json string is empty")
        }
    }

    /**
     * update Member from remote API
     */
    override fun updateMember(callback: ((input: String?) -> Unit)?) {
        AsyncExecutor.submitSafely {
            repository.getMember { success, member ->
                LogHolder.logger.i(tag, "updateMember\$getMember :: member = $member")
                // Saving runs in a fresh executor task. The callback always receives member, even
                // when success is false, so it may be null or unsaved.
                AsyncExecutor.submitSafely {
                    if (success && member != null) {
                        saveMemberInternal(member, false)
                    }
                    AsyncExecutor.postOnMain { callback?.invoke(member) }
                }
            }
        }
    }

    /**
     * save member by json string
     */
    fun saveMemberJson(input: String?) {
        saveMemberInternal(input, false)
    }

    /**
     * Edits the Member from getMember in place, which is the cached instance when one exists, so
     * the change shows in memory before the background save finishes.
     */
    fun editMember(editBlocker: Member.() -> Unit) {
        val member = getMember()
        member.apply(editBlocker)
        AsyncExecutor.submitSafely {
            saveMemberJson(JsonUtil.toJson(member))
        }
    }

    /**
     * save member object
     */
    fun saveMember2(member: Member?) {
        LogHolder.logger.i(tag, "saveMember(T)")
        // A null member only logs an error; otherwise it is serialized and saved like any JSON
        // input.
        member?.let {
            val saveMember = JsonUtil.toJson(it)
            saveMemberJson(saveMember)
        } ?: LogHolder.logger.e(tag, "saveMember(T) :: error, member is null")
    }

    /**
     * Fetch from local storage
     */
    fun getCurrentMemberInfo() : String?{
        return StorageManager2.defaultCache.getString("current_member_info")
    }

    /**
     * Fetch from local storage
     */
    fun getMember(): Member {
        // When nothing is stored, a new empty Member is returned on each call and is not cached,
        // so changes to it are lost unless saved.
        if (currentMember == null) {
            val memberInfo = getCurrentMemberInfo()
            if (memberInfo == null || StringUtils.isNullLiteral(memberInfo)) {
                LogHolder.logger.e(tag, "getMemberAs :: no save member info found")
                return Member()
            } else {
                // If parsing yields null, an empty Member is cached in its place.
                currentMember = JsonUtil.fromJson(memberInfo, Member::class.java) ?: Member()
            }
        }
        return currentMember!!
    }

    /** Drops the member held in memory; the next getMember reads the stored one. */
    fun clearCache() {
        currentMember = null
    }

    /**
     * Clear member info
     */
    fun clearMember() {
        // Removes all three keys that saveMemberInternal can write.
        StorageManager2.defaultCache.remove("current_member_info")
        StorageManager2.defaultCache.remove("pre_local_user_id")
        StorageManager2.defaultCache.remove("pre_local_user_token")
        currentMember = null
    }
}
