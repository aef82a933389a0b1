/*
 * Holds one shared logger, tagged "msg:msg-common", created the first time the object is used;
 * logger() returns that same instance.
 */
package app.msg.common

import app.log3.LogFacade
import app.log3.LogPrinter

object MsgCommonHolder {
    val msgCommon: LogPrinter = LogFacade.createLogger("msg:msg-common")

    fun logger(): LogPrinter = msgCommon
}
