/*
 * Each method starts one request and reports through its callback: register through enqueue with
 * onResponse and onFailure, the others through async with onResult and onError. api is a getter,
 * so ApiService.getDefaultInstance is looked up again on every use.
 */
package com.torrato.feature.login.register.repository

import app.net.ApiErrorHandler
import app.net.enqueue
import app.util3.AppContext
import com.altaza.feature.member.tags.bean.UserTag
import com.cydanix.core.common.data.member.Member
import com.torrato.base.network.legacy.ApiService
import com.torrato.feature.login.register.bean.RegResBean
import member.avatar.AvatarApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 *    注册数据仓库: RegisterApi (and the avatar upload) through the app's ApiService
 */
class RegisterRepoImpl : RegisterRepository {

    private val api get() = ApiService.getDefaultInstance(RegisterApi::class.java)

    override fun register(authId: String, sex: Int, nickname: String, age: Int, birthday: String, callback: (Boolean, String, Member?) -> Unit) {
        api.createMember(authId, sex, nickname, age, birthday).enqueue(true) {
            onResponse { _, response ->
                val body = response.body()
                // Success needs all three: an HTTP success, code 0 in the body and non-null data;
                // e.g. HTTP 200 with code 0 but no data is reported as a failure with a null
                // member.
                if (response.isSuccessful && body?.code == 0 && body.data != null) {
                    callback(true, "", body.data)
                } else {
                    // The body's error text wins; without a body the message comes from
                    // ApiErrorHandler for the HTTP response.
                    callback(false, body?.error ?: ApiErrorHandler.getResponseErrorText(AppContext.appContext, response), null)
                }
            }
            // A null throwable is replaced by an empty RuntimeException so ApiErrorHandler always
            // gets one.
            onFailure { _, t ->
                callback(false, ApiErrorHandler.getErrorMessage(AppContext.appContext, t ?: RuntimeException(""), ""), null)
            }
        }
    }

    /** Uploads the avatar file at the given local path. */
    override fun checkNickname(nickname: String, callback: (Boolean, String) -> Unit) {
        val file = File(nickname)
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        ApiService.getDefaultInstance(AvatarApi::class.java).uploadAvatar(part).async {
            onResult { success, response -> callback(success, response.error.orEmpty()) }
            onError { callback(false, it.message.orEmpty()) }
        }
    }

    override fun loadDefaults(callback: (RegResBean?) -> Unit) {
        api.fetchDefaultResources().async {
            // Data goes out only on success; a failed result and an error both give null, so the
            // caller cannot tell them apart.
            onResult { success, response -> callback(if (success) response.data else null) }
            onError { callback(null) }
        }
    }

    /** Member tags have no endpoint on the register API; nothing is sent. */
    override fun saveTags(tags: List<UserTag>, callback: (Boolean, Int, String, Any?) -> Unit) {
        callback(false, -1, "", null)
    }

    /** Sets a picked avatar URL as the member's avatar. */
    override fun checkInviteCode(code: String, callback: (Boolean) -> Unit) {
        api.uploadAvatar("", code).async {
            onResult { success, _ -> callback(success) }
            onError { callback(false) }
        }
    }

    /** Sets one of the server's default avatars as the member's avatar. */
    override fun bindInviteCode(code: String, callback: (Boolean, String) -> Unit) {
        // The code goes as the first argument with the second empty; checkInviteCode passes them
        // the other way round.
        api.uploadAvatar(code, "").async {
            onResult { success, response -> callback(success, response.error.orEmpty()) }
            onError { callback(false, it.message.orEmpty()) }
        }
    }
}
