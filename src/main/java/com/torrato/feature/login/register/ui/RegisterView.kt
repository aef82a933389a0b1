/*
 * Lets registration logic toggle a loading state and show a server-provided avatar.
 */
package com.torrato.feature.login.register.ui

/**
 *    注册页面视图接口
 */
interface RegisterView {
    fun setLoading(loading: Boolean)
    fun showServerAvatar(url: String?)
}
