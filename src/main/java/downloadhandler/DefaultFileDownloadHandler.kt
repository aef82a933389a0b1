/*
 * Fetches a url over HTTP into a file, using the timeouts of the config it is given.
 */
package downloadhandler

import download.FileDownloadConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Fetches a url over HTTP into a file, with the downloader's timeouts. */
open class DefaultFileDownloadHandler {
    open fun fetch(url: String, target: File, config: FileDownloadConfig) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = config.connectTimeout
        connection.readTimeout = config.readTimeout
        try {
            // Any status outside 200..299, such as 404, throws before anything is written.
            if (connection.responseCode !in 200..299) {
                throw java.io.IOException("HTTP ${connection.responseCode} for $url")
            }
            // The body is written to a .part file and renamed only after the copy, so a broken
            // download leaves no target that DownloadTask would skip as already done.
            val partial = File(target.path + ".part")
            connection.inputStream.use { input -> partial.outputStream().use { input.copyTo(it) } }
            if (!partial.renameTo(target)) throw java.io.IOException("cannot write $target")
        } finally {
            connection.disconnect()
        }
    }
}
