/*
 * Pushes changed auth tokens to the Cocos runtime and ignores repeats of the last token sent.
 */
package com.cydanix.app

import com.altaza.cocos.CocosRuntime
import app.log3.LogFacade

/**
 * 监听token更新,通知下发到native层
 */
class TokenRefreshListener : (String) -> Unit {
    @JvmField
    var token: String? = null

    fun refreshToken(newToken: String) {
        if (this.token != newToken) {
            val tag: String = AppLifecycle.logTag
            LogFacade.info(tag, "onLogin :: refreshToken Listener")
            CocosRuntime.STATE.bridge.callCocosMethod("updateAuthorization", newToken)
            // The token is stored only after the bridge call, so a throw there keeps the old token
            // and the next identical call tries again.
            this.token = newToken
        }
    }

    override fun invoke(newToken: String) {
        refreshToken(newToken)
    }
}
