/*
 * Callback interface that receives a LoginBean through startRegister.
 */
package app.login.register

import com.torrato.login.common.bean.LoginBean

interface RegisterListener {
    fun startRegister(loginBean: LoginBean)
}
