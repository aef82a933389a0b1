/*
 * Keeps the app context only as a weak reference, so it can be garbage-collected, plus one shared
 * logger for core code.
 */
package core

import android.content.Context
import app.log3.LogFacade
import app.log3.LogPrinter
import java.lang.ref.WeakReference

object AppContextHolder {
    private var contextRef: WeakReference<Context?>? = null

    private val logger: LogPrinter = LogFacade.createLogger("core-common")

    @JvmStatic
    fun setContext(context: Context) {
        this.contextRef = WeakReference(context)
    }

    fun getContextRef() = contextRef

    fun getLogger() = logger

}
