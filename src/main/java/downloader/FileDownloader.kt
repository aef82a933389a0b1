package downloader

import android.content.Context
import download.FileDownloadConfig
import downloadhandler.DefaultFileDownloadHandler

/** The app's file downloader set-up: the handler that fetches and its connection settings. */
object FileDownloader {
    var handler: DefaultFileDownloadHandler = DefaultFileDownloadHandler()
        private set
    var config: FileDownloadConfig = FileDownloadConfig.Builder().build()
        private set

    fun with(context: Context): FileDownloader = this

    fun withHandler(factory: () -> DefaultFileDownloadHandler) = apply { handler = factory() }

    fun setConfig(holder: FileDownloadConfig.Holder) = apply { config = holder.config }
}
