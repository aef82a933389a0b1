package com.cydanix.feature.member.delete

import base.core.common.lib.android.ContextHolder
import app.base.common.util.feedback.ToastUtils
import base.core.common.lib.event.EventBusManager
import base.core.common.lib.network.ApiErrorHandler
import base.core.common.model.event.LogoutEvent
import com.app.core.network.client.ApiClientManager
import base.core.res.util.ResourceUtil
import base.feature.member.account.remote.api.AccountApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.torrato.core.common.api.ApiResult
import com.cydanix.feature.member.delete.bean.AuditResult

import androidx.lifecycle.ViewModel

class AccountViewModel : ViewModel() {

    /**
     * Two chained requests: first an audit check, then the actual deletion.
     */
    fun requestDeleteAccount() {
        ApiClientManager.createService(AccountApi::class.java)
            .getDeleteAudit().enqueue(object : Callback<AuditResult> {
                override fun onFailure(call: Call<AuditResult>, t: Throwable) {
                    ApiErrorHandler.handleFailure(
                        ContextHolder.getContext(),
                        t,
                        ResourceUtil.getString(R.string.member_request_fail)
                    )
                }

                override fun onResponse(
                    call: Call<AuditResult>,
                    response: Response<AuditResult>
                ) {
                    if (response.isSuccessful) {
                        val auditResult = response.body()
                        // Deletion is only sent after the audit call succeeds with code 0; any
                        // other code shows the audit's error text instead.
                        if (auditResult != null && auditResult.code == 0) {
                            ApiClientManager
                                .createService(AccountApi::class.java)
                                .deleteAccount()
                                .enqueue(object : Callback<ApiResult> {
                                    // A failed delete request is dropped silently, so the user
                                    // gets no message and stays logged in.
                                    override fun onFailure(
                                        call: Call<ApiResult>,
                                        t: Throwable
                                    ) {
                                    }

                                    override fun onResponse(
                                        call: Call<ApiResult>,
                                        response: Response<ApiResult>
                                    ) {
                                        // Only a successful delete posts the logout event flagged
                                        // as account deleted; an unsuccessful HTTP response posts
                                        // nothing and shows nothing.
                                        if (response.isSuccessful) {
                                            EventBusManager.post(LogoutEvent(isAccountDeleted = true))
                                        }
                                    }
                                })

                        } else {
                            ToastUtils.showText(auditResult?.error)
                        }
                    } else {
                        // HTTP-level failures of the audit call go to the shared error handler
                        // rather than a toast.
                        ApiErrorHandler.handleResponseError(
                            ContextHolder.getContext(),
                            response
                        )
                    }
                }
            })
    }
}
