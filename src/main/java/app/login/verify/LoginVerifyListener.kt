/*
 * Callback for a verification result with an optional LoginBean and its login type; authAction
 * defaults to Login.
 */
package app.login.verify

import auth.AuthAction
import auth.LoginType
import com.torrato.login.common.bean.LoginBean

interface LoginVerifyListener {
    fun onVerified(success: Boolean, loginBean: LoginBean?, loginType: LoginType, authAction: AuthAction = AuthAction.Login)
}
