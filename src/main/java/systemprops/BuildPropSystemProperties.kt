/*
 * Reads integer system properties from the build.prop file in the system root directory, loaded
 * once into a Properties table when an instance is built. Construction throws on API level 26 and
 * above, so callers need another reader there. On older levels a missing file or a load error is
 * only logged and leaves the table empty, so every lookup then returns its default.
 */
package systemprops

import android.os.Build
import android.os.Environment
import androidx.annotation.WorkerThread
import com.torrato.base.common.utils.IOUtil
import java.io.File
import java.io.FileInputStream
import java.util.Properties
import logger.LogHolder

@WorkerThread
class BuildPropSystemProperties : SystemPropertyReader {
    /**
     * Filled only by init; stays empty if the file is missing, a directory or unreadable.
     */
    private val properties = Properties()

    init {
        if (Build.VERSION.SDK_INT >= 26) {
            throw RuntimeException("BuildPropFileProperties can not be used in Android 8.0 or above")
        }

        var inp: FileInputStream? = null
        try {
            val buildPropFile = File(Environment.getRootDirectory(), "build.prop")
            // A directory with this name is treated like a missing file.
            if (buildPropFile.exists() && buildPropFile.isDirectory.not()) {
                inp = FileInputStream(buildPropFile)
                properties.load(inp)
            } else {
                LogHolder.logger.d("SystemProperties", "BuildPropFileProperties : file not exists")
            }
        } catch (e: Exception) {
            LogHolder.logger.logThrowableFlagged("SystemProperties", e, "load error", false)
        } finally {
            // Runs on every path; inp is still null when the file was skipped.
            IOUtil.closeQuietly(inp, "SystemProperties")
        }
        LogHolder.logger.d("SystemProperties", "BuildPropFileProperties : load Success")
    }

    override fun getInt(key: String, defValue: Int): Int {
        val result = try {
            // Surrounding whitespace is trimmed before parsing: " 42 " gives 42, a missing key
            // gives defValue, and "4x" throws into the catch, which also returns defValue.
            properties.getProperty(key)?.trim()?.toInt() ?: defValue
        } catch (e: Exception) {
            LogHolder.logger.logThrowableFlagged("SystemProperties", e, "getInt $key error", false)
            defValue
        }
        LogHolder.logger.v("SystemProperties", "BuildFileProperties getInt $key, default $defValue, result : $result")
        return result
    }
}
