/*
 * Exposes one shared logger as a static field, usable from Java.
 */
package com.luck.picture.lib

import app.log3.LogFacade

class SelectorModule {
    companion object {
        @JvmField
        val logger = LogFacade.createLogger("core-uikit:selector")
    }
}
