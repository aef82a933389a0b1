package com.torrato.apm.core.tools.monitor.jobs.okhttp

import app.apm.ApmSdk
import com.torrato.apm.core.tools.base.interfaces.IDataDispatcher
import com.torrato.apm.core.tools.monitor.base.BaseData
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.Source
import okio.Timeout
import okio.blackholeSink
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The APM's OkHttp interceptor: what it reports for each request that passes through it. */
@RunWith(RobolectricTestRunner::class)
class MonitorInterceptorTest {

    @Test
    fun twoRequestsAtOnceAreEachReportedWithTheirOwnUrlAndCode() {
        val slowStarted = CountDownLatch(1)
        val fastDone = CountDownLatch(1)
        // Answers in place of the network: the slow request waits until the fast one has gone through.
        val client = OkHttpClient.Builder().addInterceptor(MonitorInterceptor()).addInterceptor(Interceptor { chain ->
            val slow = chain.request().url.encodedPath == "/slow"
            if (slow) { slowStarted.countDown(); fastDone.await() }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("")
                .code(if (slow) 200 else 404).body("".toResponseBody()).build()
        }).build()
        reporting { reported ->
            val slow = Thread { client.newCall(Request.Builder().url("http://app.example/slow").build()).execute().close() }
            slow.start()
            slowStarted.await()
            client.newCall(Request.Builder().url("http://app.example/fast").build()).execute().close()
            fastDone.countDown()
            slow.join()
            val end = System.currentTimeMillis() + 10_000
            while (synchronized(reported) { reported.size } < 2 && System.currentTimeMillis() < end) Thread.sleep(10)
            val codes = synchronized(reported) { reported.associate { it.url to it.responseCode } }
            assertEquals(mapOf("http://app.example/slow" to 200, "http://app.example/fast" to 404), codes)
        }
    }

    @Test
    fun aLongBodyOfUnknownLengthIsNotReadAheadOfItsCaller() {
        // A 16 MiB download of no stated length (as a chunked one comes), counting what has been read from it.
        val total = 16L * 1024 * 1024
        var pulled = 0L
        val download = object : Source {
            override fun read(sink: Buffer, byteCount: Long): Long {
                if (pulled == total) return -1
                val n = minOf(byteCount, total - pulled, 8192L)
                sink.write(ByteArray(n.toInt()))
                pulled += n
                return n
            }
            override fun timeout() = Timeout.NONE
            override fun close() {}
        }
        val client = OkHttpClient.Builder().addInterceptor(MonitorInterceptor()).addInterceptor(Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("")
                .code(200).body(download.buffer().asResponseBody(null, -1)).build()
        }).build()
        reporting { reported ->
            client.newCall(Request.Builder().url("http://app.example/download").build()).execute().use { response ->
                // The caller gets the response with the body not yet read through, and still reads all of it.
                assertTrue(pulled < total)
                assertEquals(total, response.body!!.source().readAll(blackholeSink()))
            }
            val end = System.currentTimeMillis() + 10_000
            while (synchronized(reported) { reported.isEmpty() } && System.currentTimeMillis() < end) Thread.sleep(10)
            // Its recorded size is what was looked at ahead of the caller: the first MiB.
            assertEquals(1024L * 1024, synchronized(reported) { reported.single().responseSize })
        }
    }

    /** Runs [block] with the interceptor's reports collected for it, this test's host recorded as a started app's own. */
    private fun reporting(block: (MutableList<OkHttpData>) -> Unit) {
        val reported = mutableListOf<OkHttpData>()
        val dispatcher = ApmSdk.dispatcher
        // A started app records only its own API host's requests; this test's host is recorded too.
        val rule = ApmSdk.config.collect.okHttpConfig
        val includes = rule.includes
        rule.includes = includes + "http://app.example/"
        ApmSdk.dispatcher = object : IDataDispatcher {
            override fun start() {}
            override fun dispatchData(data: BaseData) = synchronized(reported) { reported.add(data as OkHttpData); Unit }
        }
        try {
            block(reported)
        } finally {
            ApmSdk.dispatcher = dispatcher
            rule.includes = includes
        }
    }
}
