/*
 * Serves one fixed body from a loopback HTTP server and calls SvgaFileDownloader.resume against it
 * twice: once for a known path and once for an unknown one. Both the stream callback and the
 * failure callback add to one blocking queue. The test waits up to five seconds for whichever
 * callback fires and checks what arrived. Only the successful download may leave a file under
 * filesDir/svga.
 */
package com.cydanix.app

import com.sun.net.httpserver.HttpServer
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The SVGA player's downloader fetches an animation into the svga folder and hands it back; a missing one fails. */
@RunWith(RobolectricTestRunner::class)
class SvgaFileDownloaderTest {
    private val app = RuntimeEnvironment.getApplication()

    // A file host on this machine, as the animation CDN.
    private val files = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/anim/heart.svga") { exchange ->
            val body = "svga-bytes".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = files.stop(0)

    @Test
    fun anAnimationIsCachedAndStreamedAndAMissingOneFails() {
        // This is set before resume runs, so code reading AppContextHolder finds the Robolectric
        // application and its filesDir.
        AppContextHolder.setContext(app)
        val base = "http://127.0.0.1:${files.address.port}/anim"
        val results = LinkedBlockingQueue<Any>()

        SvgaFileDownloader().resume(URL("$base/heart.svga"), { stream -> results += stream.use { String(it.readBytes()) } }, { results += it })
        assertEquals("svga-bytes", results.poll(5, TimeUnit.SECONDS))
        assertTrue(File(app.filesDir, "svga/heart.svga").exists())

        // No context matches gone.svga, so the JDK server answers 404. Only the failure callback
        // may run, and no file may be left behind.
        SvgaFileDownloader().resume(URL("$base/gone.svga"), { results += "streamed" }, { results += it })
        assertTrue(results.poll(5, TimeUnit.SECONDS) is Exception)
        assertTrue(!File(app.filesDir, "svga/gone.svga").exists())
    }
}
