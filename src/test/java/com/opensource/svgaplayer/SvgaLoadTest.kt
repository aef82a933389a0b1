/*
 * Checks SVGA loading through SVGAModule's request managers. Files are written to a temporary
 * folder and requested by file URL; callbacks come back on the main looper, so awaitUntil keeps
 * draining it. The tests cover caching of decoded resources, a shared decode for one key, failure
 * reporting through the trace hook, page-bound managers following an activity's lifecycle, memory
 * trimming, and the reference counting in Resource that decides when a resource goes back to the
 * cache. The module is initialized per test with tracing on, and only "/svga_sdk" events are
 * collected.
 */
package com.opensource.svgaplayer

import android.content.ComponentCallbacks2
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.load.model.UrlModel
import com.opensource.svgaplayer.load.request.Request
import com.opensource.svgaplayer.load.request.Request.Status
import com.opensource.svgaplayer.trace.ISvgaTrace
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.util.HashMap

/** SVGA files asked for through SVGAModule's request managers, decoded once and served from its caches. */
@RunWith(RobolectricTestRunner::class)
class SvgaLoadTest {
    /**
     * A fresh folder per test, so file names do not clash between tests.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every written file gets these bytes, and a decoded resource is expected to carry them
     * unchanged.
     */
    private val bytes = byteArrayOf(0x78, 0x9c.toByte(), 1, 2, 3)
    private val traced = mutableListOf<Map<String, String>>()

    @Before
    fun setUp() {
        SVGAModule.initialize(app, SVGAModule.Config(isTrace = true, trace = object : ISvgaTrace {
            override fun track(eventName: String, block: (HashMap<String, String>.() -> Unit)?) {
                // block fills the event's fields into a new map; events with other names are
                // ignored.
                if (eventName == "/svga_sdk") traced += HashMap<String, String>().apply { block?.invoke(this) }
            }
        }))
    }

    /**
     * Collects every callback in order; the resource is kept only from COMPLETE, so later CLEARED
     * calls do not overwrite it.
     */
    private class Recorder : Request.RequestCallback {
        val statuses = mutableListOf<Status>()
        val errors = mutableListOf<String?>()
        var resource: Resource? = null
        override fun onResult(status: Status, error: String?, resource: Resource?) {
            statuses += status
            errors += error
            if (status == Status.COMPLETE) this.resource = resource
        }
    }

    /**
     * With write = false the file is left as is, which gives a URL to a missing file or reuses an
     * existing one without touching it.
     */
    private fun svgaUrl(name: String, write: Boolean = true): URL =
        File(tmp.root, name).apply { if (write) writeBytes(bytes) }.toURI().toURL()

    /**
     * Defaults to the application-level manager; page tests pass an activity's manager instead.
     */
    private fun request(url: URL, manager: com.opensource.svgaplayer.load.RequestManager = SVGAModule.with(app)!!): Pair<Request, Recorder> {
        val recorder = Recorder()
        val request = Request(app, UrlModel(url, 100, 100), recorder)
        manager.track(request)
        return request to recorder
    }

    /**
     * Callbacks are posted to the main looper, so each round idles it before checking; after 5
     * seconds the final assert fails.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    @Test
    fun svgaFileReachesCallbackAndSecondRequestIsServedFromCache() {
        val url = svgaUrl("gift.svga")
        val manager = SVGAModule.with(app)!!
        val first = mutableListOf<Pair<Status, Resource?>>()
        manager.load(UrlModel(url, 100, 100)).request { status, _, resource -> first += status to resource }
        awaitUntil { first.isNotEmpty() }
        assertEquals(Status.COMPLETE, first.single().first)
        val resource = first.single().second!!
        // The decoded resource holds the file's bytes.
        assertArrayEquals(bytes, resource.data!!.bytes)

        val second = mutableListOf<Pair<Status, Resource?>>()
        manager.load(UrlModel(url, 100, 100)).request { status, _, res -> second += status to res }
        // Answered at once, without a decode, with the same resource.
        assertEquals(listOf(Status.COMPLETE to resource), second)
    }

    @Test
    fun failedLoadIsReportedOnceAndTheNextRequestLoadsAgain() {
        // The file is not written, so the load fails.
        val url = svgaUrl("late.svga", write = false)
        val (_, failed) = request(url)
        awaitUntil { failed.statuses.isNotEmpty() }
        assertEquals(listOf(Status.FAILED), failed.statuses)
        // The error message names the file that failed.
        assertTrue(failed.errors.single()!!.contains("late.svga"))
        val (_, failedAgain) = request(url)
        // The second request fails again, yet the trace count below stays at one.
        awaitUntil { failedAgain.statuses == listOf(Status.FAILED) }
        // One error event per key, however often it fails.
        assertEquals(1, traced.size)
        assertEquals("false", traced.single()["decodeSuccess"])

        // Once the file exists, the same URL loads, so the failure was not cached.
        File(url.toURI()).writeBytes(bytes)
        val (_, loaded) = request(url)
        awaitUntil { loaded.statuses == listOf(Status.COMPLETE) }
    }

    @Test
    fun requestsForOneFileShareOneDecodeAndCancellingOneLeavesTheOther() {
        val url = svgaUrl("shared.svga")
        val (first, firstResult) = request(url)
        val (_, secondResult) = request(url)
        // Cancelling one of two requests for the same file must leave the shared load running for
        // the other.
        first.cancel()
        awaitUntil { secondResult.statuses == listOf(Status.COMPLETE) }
        assertEquals(listOf(Status.CANCELLED), firstResult.statuses)
    }

    @Test
    fun pageRequestsWaitWhileStoppedAndAreReleasedToTheMemoryCacheOnDestroy() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // This manager is tied to the activity; idling lets work posted during setup complete.
        val page = SVGAModule.with(controller.get())!!
        shadowOf(Looper.getMainLooper()).idle()
        // Held here: the page tracks its requests only weakly.
        val (shownRequest, shown) = request(svgaUrl("page.svga"), page)
        awaitUntil { shown.statuses == listOf(Status.COMPLETE) }

        controller.pause().stop()
        // While the page is stopped, a new request is answered at once with CANCELLED, then
        // CLEARED, and is not started.
        val (_, queued) = request(svgaUrl("queued.svga"), page)
        assertEquals(listOf(Status.CANCELLED, Status.CLEARED), queued.statuses)
        controller.start()
        // Starting the page again restarts the queued request, which then completes.
        awaitUntil { queued.statuses.last() == Status.COMPLETE }

        controller.pause().stop().destroy()
        // Destroying the page clears and cancels every request it still tracks.
        assertEquals(Status.CLEARED, shown.statuses.last())
        assertTrue(shownRequest.isCancelled())
        // Released by the page, the resource now comes from the memory cache, at once.
        val (_, again) = request(svgaUrl("page.svga", write = false))
        assertEquals(listOf(Status.COMPLETE), again.statuses)
        // The same resource instance, not a copy.
        assertSame(shown.resource, again.resource)
    }

    @Test
    fun trimmingMemoryDropsCachedResourcesSoTheFileIsDecodedAgain() {
        val url = svgaUrl("trim.svga")
        val (request, first) = request(url)
        awaitUntil { first.statuses == listOf(Status.COMPLETE) }
        // Clearing the request lets go of the resource, so the trim below can drop it.
        request.clear()

        SVGAModule.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
        val dropped = first.resource!!
        // Trimming cleared the resource's data, and acquiring it afterwards throws.
        assertTrue(dropped.data!!.isClear())
        assertEquals("Acquire a recycled resource", runCatching { dropped.acquire() }.exceptionOrNull()?.message)
        val (_, second) = request(url)
        // No synchronous answer, so the second request was not served from a cache and must decode
        // again.
        assertTrue(second.statuses.isEmpty())
        awaitUntil { second.statuses == listOf(Status.COMPLETE) }
        assertNotSame(dropped, second.resource)
    }

    @Test
    fun resourceIsReleasedOnceWhenItsLastHolderLetsGo() {
        val released = mutableListOf<Key?>()
        // A key with no bytes; only its identity matters to the listener.
        val key = object : Key {
            override fun updateDiskCacheKey(md: java.security.MessageDigest) {}
            override fun getKeyBytes() = ByteArray(0)
        }
        val resource = Resource(SVGAVideoEntity(bytes))
        resource.setResourceListener(key, object : Resource.ResourceListener {
            override fun onResourceReleased(key: Key?, resource: Resource) {
                released += key
            }
        })
        resource.acquire()
        // Trace: two acquires give 2, the release gives 1, and the recycle while the resource is
        // still held changes nothing; the next release reaches 0 and notifies once, and the extra
        // release does not notify again.
        resource.acquire()
        resource.release()
        resource.recycle()
        assertTrue(released.isEmpty())
        assertTrue(!resource.data!!.isClear())
        resource.release()
        resource.release()
        assertEquals(listOf<Key?>(key), released)
    }
}
