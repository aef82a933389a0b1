/*
 * Implements the tag repository over the Retrofit API, with each method enqueuing an asynchronous
 * request and logging the outcome before calling back. A response maps to its success flag, its
 * code, a message and a payload. A transport error maps to false, code -1, an empty message, and
 * an empty list or null payload. The message carries the response error text only when the raw
 * HTTP status was successful.
 */
package com.altaza.feature.member.tags.repository

import app.util3.AppContext
import com.altaza.feature.member.tags.TagsLogHolder
import com.altaza.feature.member.tags.bean.UserTag
import com.altaza.feature.member.tags.bean.UserTagGroup
import com.torrato.base.network.legacy.ApiService
import app.net.ApiErrorHandler

class MemberTagsRepoImpl : MemberTagsRepo {

    private val tag = MemberTagsRepoImpl::class.java.simpleName
    private val api: MemberTagsApi = ApiService.getDefaultInstance(MemberTagsApi::class.java)

    override fun submit(tags: List<UserTag>, cb: (Boolean, Int?, String, Any?) -> Unit) {
        // Tags with a null id are skipped, so tags with ids 1, null and 3 post [1, 3], and an
        // empty input posts an empty list.
        val params = mutableListOf<Int>()
        for (tag in tags) {
            tag.tag_id?.let {
                params.add(it)
            }
        }
        api.editMembersTags(params).enqueue { result ->
            result.onResult { success, resp ->
                TagsLogHolder.logger.i(
                    tag,
                    "submit :: onResponse : success = $success, response = $resp"
                )
                cb(
                    success,
                    resp.code,
                    if (resp.raw.isSuccessful) {
                        // Error text is forwarded only for a 2xx raw status; any other status
                        // gives an empty message even when success is false.
                        resp.error.orEmpty()
                    } else {
                        ""
                    },
                    null
                )
            }
            result.onError { error ->
                TagsLogHolder.logger.e(tag, "submit :: onFailure : exp = ${error.message}")
                error.printStackTrace()
                ApiErrorHandler.getErrorMessage(AppContext.getAppContext(), error)
                // Code -1 marks a failure that produced no server response.
                cb(false, -1, "", null)
            }
        }
    }

    override fun getMeowTags(cb: (Boolean, Int?, String, List<UserTagGroup>) -> Unit) {
        api.getRegisterTags().enqueue { result ->
            result.onResult { success, resp ->
                TagsLogHolder.logger.i(
                    tag,
                    "getMeowTags :: success = $success, response = $resp"
                )
                cb(
                    success,
                    resp.code,
                    if (resp.raw.isSuccessful) {
                        resp.error.orEmpty()
                    } else {
                        ""
                    },
                    resp.data.orEmpty()
                )
            }
            result.onError { error ->
                TagsLogHolder.logger.e(tag, "getMeowTags :: onFailure : exp = ${error.message}")
                error.printStackTrace()
                ApiErrorHandler.getErrorMessage(AppContext.getAppContext(), error)
                cb(false, -1, "", emptyList())
            }
        }
    }
}
