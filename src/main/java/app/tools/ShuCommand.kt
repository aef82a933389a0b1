/*
 * Logs a shell command and runs it through String.execute, returning the result or an empty string
 * when the command is null.
 */
package app.tools

import app.core.LogHolder

object ShuCommand {
    private val tag: String = "Shu"

    fun exe(command: String?): String {
        LogHolder.logger.v3(tag, "exe :: command = $command")
        return command?.let { cd ->
            cd.execute()
        } ?: ""
    }
}
