/*
 * Keeps a cached sensitive count for each member and conversation, rewrites the risk hint of a
 * stored message, and sends harass reports. saveSensitiveCount and the companion's
 * getSensitiveCount build the same key format in the same cache, so counts written through an
 * instance can be read without one. Reports are sent with Retrofit's enqueue, and the caller's
 * action receives true or false from HarassResultCallback.
 */
package com.cydanix.msg.msg_api.utils

import chat.api.ConversationApi
import app.util3.AppContext
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.language_api.R
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.MsgCrypto
import locale.LocaleUtils
import app.net.ApiErrorHandler
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.session.SessionManager
import app.storage.StorageManager2

class FemaleUserHarassRepository {
    fun saveSensitiveCount(memberId: String, conversationId: String, count: Int) {
        // For example, member m1 and conversation c9 give the key sensitive_m1_c9.
        val key = "sensitive_${memberId}_$conversationId"
        StorageManager2.notClearCache.putInt(key, count)
    }

    fun markSensitiveForCurrentUser(conversationId: String?) {
        val currentUserId = SessionManager.getInstance().getCurrentMember().id
        // Null ids are swapped for empty strings, so a key is still built and written with count
        // 1.
        saveSensitiveCount(currentUserId ?: "", conversationId ?: "", 1)
    }

    // Disables the stored message's risk hint on a background thread
    fun updateMessageState(messageId: String) {
        // Completes whether or not the message exists; subscribe ignores both completion and any
        // error thrown inside.
        Completable.create { emitter ->
            val dao = AppDatabase.getDatabase(AppContext.appContext).msgDao
            val msg = dao.queryLatestMsg(messageId)
            if (msg != null) {
                // Content is decrypted before it is parsed and encrypted again just before
                // insertMsg, so the stored row stays encrypted.
                MsgCrypto.decryptContent(msg)
                val msgBean = msg.newMsg()
                val riskHint = msgBean.riskHint
                // A risk hint message's content is the hint itself, so the updated hint is written
                // back; a message without a hint is left as it is.
                if (riskHint != null) {
                    riskHint.enable = false
                    msg.content = JsonUtil.toJson(riskHint)
                    MsgCrypto.encryptContent(msg)
                    dao.insertMsg(msg)
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    fun reportHarass(targetId: String, memberId: String, action: (Boolean) -> Unit) {
        val files = ArrayList<MultipartBody.Part?>()
        files.add(MultipartBody.Part.createFormData("", ""))
        
        // The positional literals are passed unchanged; the reason text is the localized harass
        // label followed by "->".
        val call = ApiService.getDefaultInstance(ConversationApi::class.java).reportMember(
            targetId,
            LocaleUtils.getString(R.string.msg_api_harass) + "->",
            "1", "0", "1", "0", "", "0", "3",
            memberId,
            files
        )
        // A null call means no request is made and the action is never invoked.
        call?.enqueue(HarassResultCallback(action))
    }

    private class HarassResultCallback(private val action: (Boolean) -> Unit) : Callback<ResponseBaseBean<ApiResult>> {
        override fun onResponse(
            call: Call<ResponseBaseBean<ApiResult>>,
            response: Response<ResponseBaseBean<ApiResult>>
        ) {
            // On an HTTP error the action reports false, as onFailure does.
            if (response.isSuccessful) action(true) else {
                action(false)
                ApiErrorHandler.handleResponseError(AppContext.appContext, response)
            }
        }

        override fun onFailure(call: Call<ResponseBaseBean<ApiResult>>, t: Throwable) {
            action(false)
            ApiErrorHandler.handleException(AppContext.appContext, t)
        }
    }

    companion object {
        /**
         * Uses the current member's id; when it is null, the string template writes "null" into
         * the key. A missing key reads as 0.
         */
        fun getSensitiveCount(conversationId: String): Int {
            val currentUserId = SessionManager.getInstance().getCurrentMember()?.id
            val key = "sensitive_${currentUserId}_$conversationId"
            return StorageManager2.notClearCache.getInt(key, 0)
        }
    }
}
