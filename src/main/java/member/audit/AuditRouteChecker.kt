/*
 * Runs a two-step sign-out: checkRoute enqueues the requestLogout call, and AuditCallback, on a
 * successful response whose body code is 0, enqueues logout with ApiResultCallback, which posts
 * KickOutStatus on the event bus once that call succeeds. Network failures and unsuccessful HTTP
 * responses go to ApiErrorHandler; a successful response with another code or no body shows its
 * error text as a toast.
 */
package member.audit

import app.net.ApiErrorHandler
import app.router.route.Route2
import app.util3.AppContext
import app.util3.ToastUtils
import auth.api.LogoutApi
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ApiResult
import com.torrato.language_api.R
import com.cydanix.feature.member.delete.bean.AuditResult
import event2.EventBus
import locale.LocaleUtils
import navigation.model.KickOutStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AuditRouteChecker {

    fun checkRoute(requireRoute: Route2) {
        ApiService.getDefaultInstance(LogoutApi::class.java)
            .requestLogout()
            .enqueue(AuditCallback())
    }

    class AuditCallback : Callback<AuditResult> {
        override fun onFailure(call: Call<AuditResult>, t: Throwable) {
            ApiErrorHandler.handleException(
                AppContext.getAppContext(),
                t,
                LocaleUtils.getString(R.string.member_request_fail)
            )
        }

        override fun onResponse(call: Call<AuditResult>, response: Response<AuditResult>) {
            if (response.isSuccessful) {
                val auditResult = response.body()
                // A missing body takes the else branch, where the safe call passes null as the
                // toast text.
                if (auditResult != null && auditResult.code == 0) {
                    ApiService.getDefaultInstance(LogoutApi::class.java)
                        .logout()
                        .enqueue(ApiResultCallback())
                } else {
                    ToastUtils.showToastText(auditResult?.error)
                }
            } else {
                ApiErrorHandler.handleResponseError(AppContext.getAppContext(), response)
            }
        }

        class ApiResultCallback : Callback<ApiResult> {
            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
            }

            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                if (response.isSuccessful) {
                    // Only the HTTP status is checked here; the ApiResult body is not read before
                    // posting.
                    EventBus.post(KickOutStatus())
                }
            }

        }
    }
}
