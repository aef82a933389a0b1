/*
 * Uploads a parsed crash log through the APM uploader and, once the upload reports success,
 * deletes or renames the local log file. upload parses the file with CrashLogParser, keeps only
 * the listed keys as the payload, and sends member_id and code_tag separately as common data. The
 * upload callback passes its boolean result to onUploadResult, which triggers cleanup only on
 * success. Whether cleanup deletes the file or renames it with an underscore prefix depends on
 * CrashManager.config.isRenameOnly, read at cleanup time.
 */
package crashreport

import app.apm.ApmSdk
import app.crash.CrashLogs
import app.crash.CrashManager
import crashlog.CrashLogParser
import nativeload.CrashUploader
import java.io.File

open class CrashReporter : CrashUploader {

    open var tag = this.javaClass.simpleName
    open var appName = "sampleco-crash-android"
    open var platformName = "sampleco-android"

    private fun onUploadResult(filePath: String?, success: Boolean) {
        // upload crash logs success, clean up the local log
        if (success) {
            CrashLogs.logger.d(tag, "onCrash :: upload success : file = $filePath")

            deleteLogAfterUpload(filePath)

            // upload crash logs failed
        } else {
            CrashLogs.logger.e(tag, "onCrash :: upload failed : file = $filePath")
        }
    }

    open override fun upload(filePath: String?, extra: String?) {
        try {
            val m = CrashLogParser.parse(filePath, extra)

            val keys = listOf(
                    "crash_type",
                    "record_time",
                    "record_time",
                    "start_at",
                    "rooted",
                    "foreground",
                    "reason",
                    "java_stack",
                    "native_stack",
                    "backtrace",
                    "signal",
                    "code",
                    "instance_id"
            )

            // Parsed entries whose key is not in the list are dropped, and a payload left empty is
            // still uploaded.
            val data = m.filter { keys.contains(it.key) }
            // A missing member_id or code_tag is sent as an empty string rather than being left
            // out.
            val commonData = mapOf(
                    "member_id" to (m["member_id"] ?: ""),
                    "code_tag" to (m["code_tag"] ?: "")
            )

            CrashLogs.logger.i(tag, "onCrash :: uploading : file = $filePath, commonData = $commonData")
            ApmSdk.uploader.uploadData(
                    platformName,
                    appName,
                    data,
                    commonData
            ) {
                onUploadResult(filePath, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashLogs.logger.logThrowable(tag, e, "onCrash :: upload exception")
        }
    }

    private fun deleteLogAfterUpload(file: String?) {
        if (file == null) {
            return
        }

        try {
            val rename = CrashManager.config.isRenameOnly
            if (!rename) {
                File(file).apply {
                    if (exists()) {
                        delete()
                        CrashLogs.logger.v(tag, "onDeleteLogAfterUpload :: path = $file")
                    }
                }
            } else {
                val originFile = File(file)
                // For /logs/a.log the renamed file is /logs/_a.log, in the same directory.
                val newFile = File(originFile.parentFile, "_${originFile.name}")
                originFile.renameTo(newFile)
                CrashLogs.logger.v(tag, "onDeleteLogAfterUpload :: rename to ${newFile.absolutePath}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
