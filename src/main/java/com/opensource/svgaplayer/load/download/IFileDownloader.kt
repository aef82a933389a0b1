/*
 * Contract for fetching a URL: callbacks receive the stream or failure, and a function is
 * returned.
 */
package com.opensource.svgaplayer.load.download

import java.io.InputStream
import java.net.URL

interface IFileDownloader {
    fun resume(url: URL, complete: (InputStream) -> Unit, failure: (Exception) -> Unit): () -> Unit
}
