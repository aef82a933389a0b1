/*
 * Lets components subscribe to login changes through one shared registry. Dispatch calls listeners
 * in the order they were added, on the caller's thread, and a listener added twice is called
 * twice.
 */
package com.altaza.cocos

interface LoginStateListener {

    fun onLoginStateChanged(isLogin: Boolean)

    companion object REGISTRY {
        private val listeners = ArrayList<LoginStateListener>()

        fun addListener(listener: LoginStateListener) {
            listeners.add(listener)
        }

        fun dispatchLoginState(isLogin: Boolean) {
            for (listener in listeners) {
                listener.onLoginStateChanged(isLogin)
            }
        }
    }
}
