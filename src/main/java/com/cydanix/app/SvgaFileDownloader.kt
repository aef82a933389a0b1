/*
 * Supplies SVGA player downloads through the app's Downloader. Each resume call makes sure an svga
 * folder exists under the app files directory, starts downloading the URL into it, and reports the
 * outcome through the complete or failure callbacks from the listener. Only completed and error
 * carry logic; every other listener event is ignored. The returned callback is ResumeNoopCallback,
 * so a started download is not stopped through it.
 */
package com.cydanix.app

import app.log3.LogFacade
import app.util3.AppContext
import com.opensource.svgaplayer.load.download.IFileDownloader
import download.DownloadListener
import download.DownloadTask
import download.Downloader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

class SvgaFileDownloader : IFileDownloader {

    private val TAG = SvgaFileDownloader::class.java.simpleName

    /**
     * Every URL downloaded by this instance lands in this one folder.
     */
    private val cacheDir = "${AppContext.getAppContext().filesDir?.absolutePath}${File.separator}svga"

    override fun resume(
        url: URL,
        complete: (InputStream) -> Unit,
        failure: (Exception) -> Unit
    ): () -> Unit {
        LogFacade.info(TAG, "resume:: url=$url")
        // Creates the folder, with any missing parents, only when it does not exist yet.
        File(cacheDir).takeIf { !it.exists() }?.mkdirs()
        Downloader.getInstance()
            .create(url.toString())
            .setPath(cacheDir, true)
            .setListener(object : DownloadListener {
                override fun blockComplete(task: DownloadTask) {
                }

                override fun completed(task: DownloadTask) {
                    LogFacade.info(TAG, "completed:: file=${task.getTargetFilePath()}, status=${task.getStatus()}")
                    // -3 is the finished download status
                    if (task.getStatus().toInt() == -3) {
                        // The stream is opened only when the file exists; nothing here closes it,
                        // so the receiver of complete owns it.
                        File(task.getTargetFilePath()).takeIf { it.exists() }?.let {
                            complete.invoke(FileInputStream(it))
                        }
                    } else {
                        // Any other status counts as failure, wrapping the task's error.
                        failure.invoke(Exception(task.getError()))
                    }
                }

                override fun error(task: DownloadTask, error: Throwable) {
                    LogFacade.info(TAG, "error:: url=$url, error=${error.message}")
                    failure.invoke(Exception(error))
                }

                override fun retry(task: DownloadTask, error: Throwable, retryingTimes: Int, soFarBytes: Int) {
                }

                override fun connected(task: DownloadTask, etag: String, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                }

                override fun paused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun pending(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun warn(task: DownloadTask) {
                }

            }).start()
        return ResumeNoopCallback
    }

}
