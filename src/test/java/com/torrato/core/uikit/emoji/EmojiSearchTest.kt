/*
 * Drives UiKitEmojiManager.instance against the local BackendServer through NetworkService and
 * ApiService. A GifActionListener records every search answer in found as a pair of keyword and
 * GIF list. setUp attaches the network layer to the application, points its serverUrl at the
 * server, and calls ApiService.resetData so later requests use that URL. Searches answer
 * asynchronously, so await pumps the main looper until enough answers arrive. Other tests cover
 * searchGifIfConfigured against the "emoji" entry of StorageManager2.defaultCache, collectEmoji's
 * URL list file read back with SerializableFileStore, and isEmojiUrl.
 */
package com.torrato.core.uikit.emoji

import android.os.Looper
import app.storage.StorageManager2
import backend.BackendServer
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.uikit.emoji.bean.EmojiGif
import com.torrato.core.uikit.emoji.utils.SerializableFileStore
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Emoji search through UiKitEmojiManager and EmojiSearchApi against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmojiSearchTest {
    /**
     * A new server for every test instance, closed in stop.
     */
    private val server = BackendServer.start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The keyword half may be null, as the listener's signature allows.
     */
    private val found = ArrayList<Pair<String?, List<EmojiGif>>>()

    private val listener = object : UiKitEmojiManager.GifActionListener {
        // Collection results are checked by reading the stored file, so this callback records
        // nothing.
        override fun onCollectionSuccess(url: String) {}
        override fun onSearchGifSuccess(data: ArrayList<EmojiGif>, keyword: String?) {
            found.add(keyword to data)
        }
    }

    @Before
    fun setUp() {
        // The toasts of collectEmoji are shown through the app context.
        AppContextHolder.setContext(context)
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
    }

    @After
    fun stop() = server.close()

    /** Runs the main looper until the listener has [count] answers or two seconds have passed. */
    private fun await(count: Int) {
        // If the time runs out, await returns quietly; single() below then fails if no answer
        // came.
        val end = System.currentTimeMillis() + 2000
        while (found.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun searchGivesTheGifsTaggedWithTheWord() {
        UiKitEmojiManager.instance.searchGif(context, "hello", listener)
        await(1)

        val (keyword, gifs) = found.single()
        assertEquals("hello", keyword)
        // The GIFs come in the order the listener received them, compared by their md5 field.
        assertEquals(listOf("a1f3c9", "b27d40", "f6c8d3"), gifs.map { it.md5 })
        assertTrue(UiKitEmojiManager.instance.isEmojiUrl(gifs[0].origin!!.gif))
    }

    @Test
    fun onlyConfiguredWordsWithResultsReachTheListener() {
        // The configured words are stored as a JSON array string under the key "emoji".
        StorageManager2.defaultCache.putString("emoji", """["cat","zebra"]""")
        // "ca" is inside "cat" but not a quoted word of the config; "zebra" is configured but finds nothing.
        UiKitEmojiManager.instance.searchGifIfConfigured(context, "ca", listener)
        UiKitEmojiManager.instance.searchGifIfConfigured(context, "zebra", listener)
        UiKitEmojiManager.instance.searchGifIfConfigured(context, "cat", listener)
        // Waiting for two answers when only one is expected keeps the loop running the full two
        // seconds. A stray answer for "ca" or "zebra" thus has time to arrive before the
        // assertions.
        await(2)

        assertEquals(listOf("cat"), found.map { it.first })
        // The single answer, for "cat", holds two GIFs.
        assertEquals(2, found.single().second.size)
    }

    @Test
    fun collectingKeepsEachGifOnceNewestFirst() {
        val manager = UiKitEmojiManager.instance
        val first = "https://cdn.mail.example/emoji/a1f3c9.gif"
        val second = "https://cdn.mail.example/emoji/b27d40.gif"
        manager.collectEmoji(context, first, listener)
        manager.collectEmoji(context, second, listener)
        // The same GIF under http, then a .png on the same host.
        manager.collectEmoji(context, first.replace("https", "http"), listener)
        manager.collectEmoji(context, "https://cdn.mail.example/emoji/c93e18.png", listener)

        // After the four calls the stored list holds second then first. The http copy of first and
        // the .png added no entry and changed no order.
        assertEquals(arrayListOf(second, first), SerializableFileStore.readFile(manager.getUrlListPath(context)))
    }

    @Test
    fun emojiUrlRules() {
        val manager = UiKitEmojiManager.instance
        assertTrue(manager.isEmojiUrl("https://img.weshineapp.com/a/b"))
        // A .png on another host is not an emoji URL, and null is not either.
        assertEquals(false, manager.isEmojiUrl("https://cdn.mail.example/a/b.png"))
        assertEquals(false, manager.isEmojiUrl(null))
        // A path with no file reads as null.
        assertNull(SerializableFileStore.readFile(context.filesDir.path + "/none"))
    }
}
