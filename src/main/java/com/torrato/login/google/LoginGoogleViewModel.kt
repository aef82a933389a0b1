/*
 * Exchanges a Google sign-in's auth code and id for a LoginBean through GoogleLoginApi and
 * publishes the outcome in loginResult. On success it posts the response's result; on an error or
 * a failure it posts null. loginResult starts as null, and the fragment resets it after use.
 */
package com.torrato.login.google

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import login.api.GoogleLoginApi
import com.torrato.base.network.legacy.ApiService
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.common.bean.SdkAccountInfo
import app.net.ApiErrorHandler
import app.net.enqueueResponseBean as request
import app.util3.AppContext
import app.login.verify.LoginLogger

class LoginGoogleViewModel : ViewModel() {
    /**
     * The value is nullable so that null stands both for "no pending result" and for a failed
     * login.
     */
    val loginResult = MutableLiveData<LoginBean?>(null)

    /**
     * Google 鉴权
     */
    fun googleAuth(accountInfo: SdkAccountInfo) {
        val apiService = ApiService.getDefaultInstance(GoogleLoginApi::class.java)
        // A missing authCode or id is sent as an empty string rather than aborting the request.
        apiService.requestGoogleLogin(
            accountInfo.authCode ?: "",
            accountInfo.id ?: ""
        ).request {
            response { _, result ->
                LoginLogger.logger.i(
                    "LoginModule",
                    "googleAuth:: onResponse::$result"
                )
                // postValue delivers on the main thread whichever thread the callback runs on.
                loginResult.postValue(result)
            }
            onError { _, error ->
                LoginLogger.logger.e(
                    "LoginModule",
                    "googleAuth:: onError code=${error?.code}"
                )
                loginResult.postValue(null)
            }
            onFailure { _, throws ->
                LoginLogger.logger.e(
                    "LoginModule",
                    "googleAuth:: fail msg=${throws?.message}"
                )
                // Only failures go through ApiErrorHandler; errors reported via onError are just
                // logged.
                ApiErrorHandler.handleException(AppContext.appContext, throws)
                loginResult.postValue(null)
            }
        }
    }
}
