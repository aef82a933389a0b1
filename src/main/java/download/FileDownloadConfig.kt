/*
 * Builds the downloader's timeouts: a Holder builds its Builder once, and FileDownloader.setConfig
 * takes that config.
 */
package download

/** Connection settings of the file downloader (milliseconds), set once at start-up. */
class FileDownloadConfig private constructor(val connectTimeout: Int, val readTimeout: Int) {

    class Builder {
        /**
         * Both timeouts default to 15000 ms, so an unset Builder gives 15 s for each.
         */
        private var connectTimeout = 15000
        private var readTimeout = 15000
        fun setConnectTimeout(millis: Int) = apply { connectTimeout = millis }
        fun setReadTimeout(millis: Int) = apply { readTimeout = millis }
        fun build() = FileDownloadConfig(connectTimeout, readTimeout)
    }

    class Holder(builder: Builder) {
        val config = builder.build()
    }
}
