package download

import downloader.FileDownloader
import java.io.File
import kotlin.concurrent.thread

/** One url to fetch into a folder (file named after the url's last segment) or a file. */
class DownloadTask(val url: String) {
    private var path = ""
    private var listener: DownloadListener? = null
    @Volatile private var status: Byte = 0
    @Volatile private var error: Throwable? = null

    fun setPath(path: String, pathAsDirectory: Boolean) = apply {
        this.path = if (pathAsDirectory) path + File.separator + url.substringAfterLast('/').substringBefore('?') else path
    }

    fun setListener(listener: DownloadListener) = apply { this.listener = listener }

    fun getTargetFilePath(): String = path

    fun getStatus(): Byte = status

    fun getError(): Throwable? = error

    /** Runs on its own thread; an existing target file counts as already downloaded. */
    fun start() {
        status = PENDING
        listener?.pending(this, 0, 0)
        thread(name = "download") {
            try {
                val target = File(path)
                if (!target.exists()) FileDownloader.handler.fetch(url, target, FileDownloader.config)
                status = COMPLETED
                listener?.blockComplete(this)
                listener?.completed(this)
            } catch (e: Exception) {
                status = ERROR
                error = e
                listener?.error(this, e)
            }
        }
    }

    companion object {
        const val PENDING: Byte = 1
        const val COMPLETED: Byte = -3
        const val ERROR: Byte = -1
    }
}
