/*
 * Holds process-wide bridge state in a companion: two volatile flags, one CocosBridgeImpl instance
 * and a shared lock object.
 */
package app.bridge

import org.cocos2dx.javascript.CocosBridgeImpl

interface GameBridge {

    companion object BridgeState {

        @Volatile
        var foreground: Boolean = false

        @Volatile
        var paused: Boolean = false

        val bridge: CocosBridgeImpl = CocosBridgeImpl()
        val lock: Any = Any()
    }
}
