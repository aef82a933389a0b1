package download

/** Entry point for file downloads: one task per url. */
class Downloader private constructor() {
    fun create(url: String) = DownloadTask(url)

    companion object {
        private val instance = Downloader()

        @JvmStatic
        fun getInstance() = instance
    }
}
