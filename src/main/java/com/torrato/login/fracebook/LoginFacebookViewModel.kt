/*
 * Exchanges the Facebook SDK token for an app LoginBean through FacebookAuthApi and publishes the
 * outcome on loginResult. On a response, a non-null bean is filled from the SDK account info
 * before it is posted. Errors and failures both post null, and failures also go through
 * ApiErrorHandler.
 */
package com.torrato.login.fracebook

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.auth.FacebookAuthApi
import app.login.verify.LoginLogger
import app.net.ApiErrorHandler
import app.net.enqueueResponseBean
import app.util3.AppContext
import com.torrato.base.network.legacy.ApiService
import com.torrato.login.common.bean.LoginBean
import com.torrato.login.common.bean.SdkAccountInfo

class LoginFacebookViewModel: ViewModel() {

    /**
     * Null means no result or a failed login; the fragment also resets it to null after handling a
     * result.
     */
    val loginResult = MutableLiveData<LoginBean>(null)

    fun facebookAuth(accountInfo: SdkAccountInfo) {
        // A missing token does not stop the request from being sent.
        ApiService.getDefaultInstance(FacebookAuthApi::class.java)
            .login(accountInfo.token ?: "")
            .enqueueResponseBean {
                response { _, bean ->
                    LoginLogger.get().i("LoginModule", "facebookAuth:: onResponse::$bean")
                    if (bean != null) {
                        bean.nickname = accountInfo.nickname
                        // The SDK birthday (month/day/year) is stored as year + month + day.
                        accountInfo.birthday?.run {
                            // For "07/15/1990": month is "07", day is "15", year is "1990", giving
                            // "19900715". Strings of six characters or fewer leave bean.birthday
                            // as it is.
                            if (length > 6) {
                                val month = substring(0, 2)
                                val day = substring(3, 5)
                                val year = substring(6, length)
                                bean.birthday = year + month + day
                            }
                        }
                        // Any other gender value, including null, maps to 2.
                        when (accountInfo.gender) {
                            "male" -> bean.sex = 0
                            "female" -> bean.sex = 1
                            else -> bean.sex = 2
                        }
                        bean.avatar = accountInfo.avatar
                        bean.type = "FACEBOOK"
                    }

                    // A null bean is posted too, and the fragment treats it like a failure.
                    loginResult.postValue(bean)
                }
                onError { _, errorBean ->
                    LoginLogger.get().e("LoginModule", "facebookAuth:: onError code=${errorBean?.code}")
                    loginResult.postValue(null)
                }
                // As with onError, null is posted here.
                onFailure { _, throwable ->
                    LoginLogger.get().e("LoginModule", "facebookAuth:: fail msg=${throwable?.message}")
                    ApiErrorHandler.handleException(AppContext.appContext, throwable)
                    loginResult.postValue(null)
                }
            }
    }

}
