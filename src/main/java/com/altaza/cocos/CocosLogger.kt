/*
 * Exposes one shared cocos-feature logger as a Java-visible static field.
 */
package com.altaza.cocos

import app.log3.LogFacade

class CocosLogger {
    companion object {
        @JvmField
        val TAG = LogFacade.createLogger("feature:cocos")
    }
}
