/*
 * Loads the signed-in member through MemberApi and passes the result to the caller's callback as
 * JSON. The session uid goes into the request. The asynchronous call's result hook and error hook
 * each invoke the callback once. After that, any failure is handed to ApiErrorHandler with the app
 * context.
 */
package com.torrato.core.member.repository

import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import app.session.SessionManager
import logger.LogHolder
import app.net.ApiErrorHandler
import app.util3.AppContext

class MemberRepositoryImpl : MemberRepository {

    private val TAG: String = MemberRepositoryImpl::class.java.simpleName

    override fun getMember(cb: (Boolean, String?) -> Unit) {
        // A missing uid becomes an empty string, so the request is still sent rather than stopping
        // here.
        val authId = SessionManager.uid.orEmpty()
        val logger = LogHolder.logger

        logger.i(TAG, "getMember :: authId = $authId")

        ApiService.getDefaultInstance(MemberApi::class.java)
            .fetchMemberInfo(authId)
            .async {
                onResult { isSuccessful, response ->
                    AsyncExecutor.submitSafely {
                        // The body is serialized before the success check, so the JSON is built
                        // even on failure but is passed on only when isSuccessful is true.
                        val memberJson = JsonUtil.toJson(response.data)
                        LogHolder.logger.i(TAG, "getMember\$onResponse, ${response.data}")
                        if (isSuccessful) {
                            cb(true, memberJson)
                        } else {
                            // The callback learns of the failure before the platform error
                            // handling runs with the raw response.
                            cb(false, null)

                            ApiErrorHandler.handleResponseError(
                                AppContext.appContext,
                                response.raw
                            )
                        }
                    }
                }
                onError {
                    LogHolder.logger.i(TAG, "getMember\$onFailure :: exp = ${it.message}")
                    // Same order as the failed-response path: the callback gets no JSON first,
                    // then the exception goes to the stack trace and ApiErrorHandler.
                    cb(false, null)

                    it.printStackTrace()
                    ApiErrorHandler.handleException(AppContext.appContext, it)
                }
            }

    }

}
