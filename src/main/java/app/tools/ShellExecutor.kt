package app.tools

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Runs the receiver as a process and returns its trimmed standard output.
 */
fun String.execute(): String {
    return try {
        val process = Runtime.getRuntime().exec(this)
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        // Waits for exit before reading, so output is read only after the process ends.
        process.waitFor()
        return reader.readText().trim()
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}
