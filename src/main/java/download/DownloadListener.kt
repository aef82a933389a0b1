/*
 * Callbacks through which a downloader reports one task's events. Every callback names its task,
 * so one listener can serve several downloads; the counts are bytes so far and bytes in total.
 */
package download

/** Progress and outcome of one download task. */
interface DownloadListener {
    fun pending(task: DownloadTask, soFarBytes: Int, totalBytes: Int)
    fun connected(task: DownloadTask, etag: String, isContinue: Boolean, soFarBytes: Int, totalBytes: Int)
    fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int)
    fun blockComplete(task: DownloadTask)
    fun retry(task: DownloadTask, error: Throwable, retryingTimes: Int, soFarBytes: Int)
    fun completed(task: DownloadTask)
    fun paused(task: DownloadTask, soFarBytes: Int, totalBytes: Int)
    fun error(task: DownloadTask, error: Throwable)
    fun warn(task: DownloadTask)
}
