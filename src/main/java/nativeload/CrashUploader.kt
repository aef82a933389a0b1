/*
 * Contract for uploading a crash log file plus extra data, and it may throw.
 */
package nativeload

interface CrashUploader {

    @Throws(Exception::class)
    fun upload(filePath: String?, extra: String?)
}
