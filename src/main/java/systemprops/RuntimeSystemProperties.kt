/*
 * Reads integer system properties by running the getprop shell command on each lookup, so every
 * call starts a process and belongs on a worker thread. execGetProperty returns the first line of
 * output, or null when the command cannot run. getInt trims and parses that line, falling back to
 * the default.
 */
package systemprops

import androidx.annotation.WorkerThread
import com.torrato.base.common.utils.IOUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import logger.LogHolder

class RuntimeSystemProperties : SystemPropertyReader {
    /**
     * get properties by executing shell command "getprop $key"
     *
     * @param key property key
     */
    @WorkerThread
    fun execGetProperty(key: String): String? {
        var result: String? = null
        var bufferedReader: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $key")
            bufferedReader = BufferedReader(
                InputStreamReader(p.inputStream), 1024
            )
            // Only the first output line is kept; it is null when the process printed nothing.
            result = bufferedReader.readLine()
            bufferedReader.close()
        } catch (e: IOException) {
            // Only IOException is caught here; other exceptions reach the caller.
            LogHolder.logger.logThrowableFlagged("RuntimeSystemProperties", e, "execGetSystemProperty $key error", false)
        } finally {
            IOUtil.closeQuietly(bufferedReader, "RuntimeSystemProperties")
        }
        return result
    }

    @WorkerThread
    override fun getInt(key: String, defValue: Int): Int {
        // An unset key prints an empty line, which fails toIntOrNull, so "" gives defValue while "
        // 3 " gives 3.
        return execGetProperty(key)?.trim()?.toIntOrNull() ?: defValue
    }
}
