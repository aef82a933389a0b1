/*
 * Requests account deletion through two chained network calls. It first calls requestLogout, which
 * returns an AuditResult. Only an HTTP success whose body has code 0 leads to the second logout
 * call. A successful logout posts KickOutStatus on EventBus so that subscribers can react. Errors
 * from the first call go to ApiErrorHandler or a toast, and failures of the second call are
 * ignored.
 */
package com.cydanix.feature.member.delete

import app.util3.AppContext
import app.base.common.util.feedback.ToastUtils
import event2.EventBus
import app.net.ApiErrorHandler
import navigation.model.KickOutStatus
import com.torrato.base.network.legacy.ApiService
import locale.LocaleUtils
import auth.api.LogoutApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.torrato.core.common.api.ApiResult
import com.cydanix.feature.member.delete.bean.AuditResult

import androidx.lifecycle.ViewModel

class AccountViewModel : ViewModel() {

    /**
     * Keeps no state; each call starts a new request chain whose callbacks run after the response
     * arrives.
     */
    fun requestDeleteAccount() {
        ApiService.getDefaultInstance(LogoutApi::class.java)
            .requestLogout().enqueue(object : Callback<AuditResult> {
                override fun onFailure(call: Call<AuditResult>, t: Throwable) {
                    ApiErrorHandler.handleException(
                        AppContext.getAppContext(),
                        t,
                        LocaleUtils.getString(R.string.member_request_fail)
                    )
                }

                override fun onResponse(
                    call: Call<AuditResult>,
                    response: Response<AuditResult>
                ) {
                    if (response.isSuccessful) {
                        val auditResult = response.body()
                        // Code 0 means the deletion was approved; a null body or any other code
                        // shows the server's error text instead.
                        if (auditResult != null && auditResult.code == 0) {
                            ApiService
                                .getDefaultInstance(LogoutApi::class.java)
                                .logout()
                                .enqueue(object : Callback<ApiResult> {
                                    // Left empty, so a failed logout posts no kick-out event and
                                    // shows no message.
                                    override fun onFailure(
                                        call: Call<ApiResult>,
                                        t: Throwable
                                    ) {
                                    }

                                    override fun onResponse(
                                        call: Call<ApiResult>,
                                        response: Response<ApiResult>
                                    ) {
                                        if (response.isSuccessful) {
                                            // Only the HTTP status is checked here; the ApiResult
                                            // body is not read.
                                            EventBus.post(KickOutStatus())
                                        }
                                    }
                                })

                        } else {
                            // If the body is null, showText receives null.
                            ToastUtils.showText(auditResult?.error)
                        }
                    } else {
                        // Non-2xx responses from the first call are passed here.
                        ApiErrorHandler.handleResponseError(
                            AppContext.getAppContext(),
                            response
                        )
                    }
                }
            })
    }
}
