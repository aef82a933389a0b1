/*
 * Sends calls from Android into the Cocos JavaScript runtime by building script strings and
 * evaluating them on the GL thread. callCocosMethod lets a call through if its method is listed in
 * CocosTechConfig. Otherwise it requires the runtime to be running and the app to have activities,
 * and logs and drops the call when either is missing. routeCocosPage checks only that pair and
 * evaluates raw commands. Both return before the script runs.
 */
package org.cocos2dx.javascript

import androidx.annotation.WorkerThread
import app.util3.AppContext
import com.altaza.cocos.CocosLogger
import com.altaza.cocos.CocosRuntime
import com.torrato.base.common.utils.JsonUtil
import com.cydanix.feature.config.bean.CocosTechConfig
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

class CocosBridgeImpl : CocosRuntime {

    @WorkerThread
    override fun callCocosMethod(method: String, data: Any?) {
        val blockCallCocos: Boolean
        // Listed methods skip the running and visible checks.
        if (CocosTechConfig.cocosMethodList.contains(method)) {
            blockCallCocos = false
        } else {
            val cocosIsRunning: Boolean = CocosRuntime.STATE.isRunning
            val cocosDisplay = AppContext.hasActivities()
            blockCallCocos = !cocosIsRunning || !cocosDisplay
        }

        if (blockCallCocos) {
            CocosLogger.TAG.d(
                "CocosWebBridge",
                "[Android->Cocos] callCocosMethod :: block cocos : " + method + ", game : " + CocosRuntime.STATE.isRunning + ", visible : " + AppContext.hasActivities()
            )
            return
        }

        val command: String
        // Passing the runtime's lock object as data yields a call with no arguments, such as
        // cc["nativeCall"].foo();.
        if (data == CocosRuntime.STATE.lock) {
            command = "cc[\"nativeCall\"]." + method + "();"
        } else {
            val params = StringBuilder()
            // Null data gives an empty argument, such as foo(''). Data that is not a string is
            // first turned into JSON.
            if (data != null) {
                if (data is String) {
                    params.append(data.replace("\\", "\\\\"))
                } else {
                    params.append(JsonUtil.toJson(data).replace("\\", "\\\\"))
                }
            }
            // Single quotes and line breaks are escaped because params sit inside '...'; a String
            // argument also has its backslashes doubled above.
            val escapeParams: String = params.toString().replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
            // For example, data "it's" produces cc["nativeCall"].foo('it\'s');.
            command = "cc[\"nativeCall\"]." + method + "('" + escapeParams + "');"
        }

        CocosLogger.TAG.d("CocosWebBridge", "[Android->Cocos] callCocosMethod: $command")
        // Queued on the GL thread, so any errors during evaluation do not reach this caller.
        Cocos2dxHelper.runOnGLThread {
            Cocos2dxJavascriptJavaBridge.evalString(command)
        }
    }

    /**
     * Commands are evaluated as given, with no escaping, in order within a single GL-thread task.
     */
    override fun routeCocosPage(vararg cmds: String) {
        if (!CocosRuntime.STATE.isRunning) return
        if (!AppContext.hasActivities()) return

        Cocos2dxHelper.runOnGLThread {
            for (cmd in cmds) {
                Cocos2dxJavascriptJavaBridge.evalString(cmd)
            }
        }
    }
}
