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
        // Reads all output first, then waits for the process to exit.
        val output = reader.readText().trim()
        process.waitFor()
        return output
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}
