/*
 * resume only queues the work and returns. The executor lives in the companion object, so every
 * instance shares it, and it is created on first use. complete receives a stream only after the
 * whole body has arrived.
 */
package com.opensource.svgaplayer.load.download

import com.opensource.svgaplayer.load.SvgaExecutor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reads the URL into memory on its own pool and hands the bytes over as a stream; the returned
 * function stops the read.
 */
class DefaultFileDownloader : IFileDownloader {

    override fun resume(url: URL, complete: (InputStream) -> Unit, failure: (Exception) -> Unit): () -> Unit {
        var cancelled = false
        executor.execute {
            try {
                val connection = url.openConnection()
                connection.connectTimeout = 20 * 1000
                connection.readTimeout = 20 * 1000
                (connection as? HttpURLConnection)?.requestMethod = "GET"
                connection.getInputStream().use { inputStream ->
                    val outputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(4096)
                    // A cancel is noticed only between 4096-byte chunks, so a blocked read still
                    // waits for data or for the read timeout.
                    while (!cancelled) {
                        val count = inputStream.read(buffer)
                        if (count == -1) break
                        outputStream.write(buffer, 0, count)
                    }
                    // After a cancel, neither complete nor failure is called, so the caller hears
                    // nothing further.
                    if (!cancelled) complete(ByteArrayInputStream(outputStream.toByteArray()))
                }
            } catch (e: Exception) {
                // An exception thrown by complete itself is also caught here and reported through
                // failure.
                failure(e)
            }
        }
        return { cancelled = true }
    }

    companion object {
        private val executor by lazy { SvgaExecutor.newExecutor() }
    }
}
