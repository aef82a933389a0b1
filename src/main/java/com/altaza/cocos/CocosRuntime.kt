/*
 * Declares the calls the app makes into the Cocos engine. Its companion holds shared engine state:
 * running and login flags, the current UI names, and one bridge that is also exposed as the
 * engine.
 */
package com.altaza.cocos

import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import org.cocos2dx.javascript.CocosBridgeImpl
import scene.UiSetParam

interface CocosRuntime {

    fun callCocosMethod(method: String, data: Any?)

    fun routeCocosPage(vararg cmds: String)

    companion object STATE {
        @Volatile
        var running: Boolean = false

        val isRunning: Boolean get() = running

        @Volatile
        var loggedIn: Boolean = false

        @Volatile
        var cocosUiNames: Set<String>? = null
            set(value) {
                // Observers receive the new set before the field is updated, and a null assignment
                // is posted as an empty set.
                LifecycleEventBus.getOrCreateEvent<UiSetParam>("KEY_COCOS_UI_CHANGE").postValue(UiSetParam(value.orEmpty()))
                field = value
            }

        val bridge = CocosBridgeImpl()

        val engine: CocosRuntime get() = bridge

        val lock = Any()
    }
}
