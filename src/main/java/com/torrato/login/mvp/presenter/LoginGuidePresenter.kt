/*
 * Finishes a verification result. A login result stores the session, refreshes the token, reloads
 * the member and goes home; any other result is handed to the view to start registration.
 * performLogin does its last steps inside nested callbacks, so it returns before navigation
 * happens.
 */
package com.torrato.login.mvp.presenter

import app.session.SessionManager
import app.login.analytics.LoginAnalytics
import app.login.register.RegisterListener
import app.login.verify.LoginLogger
import app.router.Router
import app.util3.ToastUtils
import auth.LoginType
import com.torrato.base.network.NetworkService
import com.torrato.login.common.bean.LoginBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Pet
import event2.EventBus
import locale.LocaleUtils
import navigation.model.AuthInfo
import stub.NoOp

class LoginGuidePresenter(private val view: RegisterListener, private val repo: NoOp) {

    private val TAG: String = LoginGuidePresenter::class.java.simpleName

    /**
     * 比如 email，phone 验证码正确时候拿到用户信息
     */
    fun performLogin(data: LoginBean) {
        // The uid, the token and a provisional Member built from the response are all saved before
        // the token refresh starts.
        SessionManager.saveUid(data.id)
        SessionManager.saveAuthToken(data.token)

        val member = Member().apply {
            id = data.id
            member_id = data.member_id
            token = data.token
            nickname = data.nickname
            if (data.sex != null) sex = data.sex?.toInt() ?: 0
            
            // Set isoCode from login API response
            isoCode = data.iso_code

            // A pet_id of 0 means no Pet is attached.
            if (data.pet_id != 0) {
                val pet = Pet()
                pet.pet_id = data.pet_id
                this.pet = pet
            }
        }
        SessionManager.memberManager.saveMember2(member)
        NetworkService.config.uid = data.id
        val startTime = System.currentTimeMillis()
        LoginLogger.logger.d(TAG, "perform login ")
        // Both cost logs measure from the same startTime, so the second includes the first: a 300
        // ms refresh followed by a 450 ms fetch logs 300, then 750.
        NetworkService.refreshToken { token ->
            LoginLogger.logger.d(TAG, "perform login :: refreshToken cost ${System.currentTimeMillis() - startTime}")
            SessionManager.memberManager.fetchMember { member ->
                LoginLogger.logger.d(TAG, "perform login :: updateMemberInfo cost ${System.currentTimeMillis() - startTime}")
                // The refreshed token is set on the fetched member before that member replaces the
                // provisional save.
                member?.token = token
                SessionManager.memberManager.saveMember2(member)

                // A null id or token from the response is posted as an empty string.
                EventBus.post(AuthInfo(data.id ?: "", data.token ?: ""))
                Router.navigateWithParams("/home",
                    "clear_stack" to true,
                    "back_stack" to false,
                    "remove_all_fragmens" to true,
                    "from_login" to true
                )
            }
        }
    }
    fun showDeleteAccountSuccess() {
        ToastUtils.showShortToastText(
            LocaleUtils.getString(
                com.torrato.language_api.R.string.delete_account_success
            )
        )
    }

    fun processVerifyResult(success: Boolean, data: LoginBean?, type: LoginType) {
        LoginLogger.logger.i(TAG, "processVerifyResult :: success = $success, type = $type, data = $data")
        // Failed or empty results end here without any message.
        if (!success || data == null) return
        // Any action other than "login" goes to registration. The email analytics event fires only
        // on the login path, right after performLogin returns and before its callbacks finish.
        if (data.action == "login") {
            performLogin(data)
            if (type == LoginType.Email) {
                LoginAnalytics.trackLoginClick("email_login_or_registration", "login")
            }
        } else {
            view.startRegister(data)
        }
    }
}
