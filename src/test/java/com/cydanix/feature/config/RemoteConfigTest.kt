/*
 * Each test starts a fresh backend, points the app's network layer at it and moves ConfigUtils'
 * long-lived services onto the store created for this test. The await helper turns the
 * callback-style refresh into a return value. The test then runs three static-config refreshes in
 * order, and the outcome of each depends on the hash stored by the one before. Finally it runs a
 * user-config refresh that needs a session token placed in the default cache.
 */
package com.cydanix.feature.config

import android.os.Looper
import app.storage.StorageManager2
import backend.BackendServer
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.MeowCommonConfig
import com.cydanix.feature.config.bean.MeowTechConfig
import com.cydanix.feature.config.service.CacheableConfigService
import com.google.gson.JsonObject
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * ConfigUtils fetches the static and the user config from the backend stand-in through the app's
 * own network layer, keeps them in the not-clear store, and sends the stored hash_id so that an
 * unchanged static config is not sent again.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val server = BackendServer.start()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
        // ConfigUtils lives as long as the JVM and takes its store once, while each test makes a new
        // one: an earlier test that touched it would leave its services on a store this test never reads.
        for (service in listOf(ConfigUtils.appConfigService, ConfigUtils.userConfigService)) {
            // Reflection is used because the field is not public. The string must match the field
            // name in CacheableConfigService exactly, or getDeclaredField throws.
            CacheableConfigService::class.java.getDeclaredField("store").apply { isAccessible = true }
                .set(service, StorageManager2.notClearCache)
        }
    }

    @After
    fun stop() = server.close()

    /** Waits for a refresh whose answer comes back on another thread. */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1)
        var result: T? = null
        start { result = it; latch.countDown() }
        var waited = 0
        // Each pass waits up to 50 ms and then idles the main looper so callbacks posted there
        // run. After 200 passes, about ten seconds, the assertion fails the test.
        while (!latch.await(50, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("no answer from the backend", ++waited < 200)
        }
        // result stays null only if the callback itself passed null, so with a nullable T the cast
        // can return null.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun configIsFetchedCachedAndKeptByHash() {
        server.state.staticConfig.add("meow_common_cfg", JsonObject().apply { addProperty("enable_file_download", 1) })

        val first = await<AppConfiguration> { ConfigUtils.initialize(null, it) }
        assertTrue(MeowCommonConfig.isFileDownloadEnabled)
        // The hash the client keeps must equal the server's hash of its current static config.
        assertEquals(server.state.staticConfigHash(), first.hashId)
        // The module config is stored under this key, and the hash must appear in the stored JSON
        // so the next request can send it.
        val stored = StorageManager2.notClearCache.getString("pref_key_config_v3_module_config")
        assertTrue(stored, stored!!.contains(server.state.staticConfigHash()))

        // The stored hash goes along, the server answers no data, and the cached copy stays.
        assertSame(first, await<AppConfiguration> { ConfigUtils.appConfigService.refresh(it) })

        // A changed config has a new hash, so it is sent again.
        server.state.staticConfig.add("meow_common_cfg", JsonObject().apply { addProperty("enable_file_download", 0) })
        assertNotSame(first, await<AppConfiguration> { ConfigUtils.appConfigService.refresh(it) })
        assertTrue(!MeowCommonConfig.isFileDownloadEnabled)

        // The user config needs the member's session, which the full client sends.
        val account = server.state.createAccount("reader@mail.example")
        account.userConfig.add("meow_tech_config", JsonObject().apply { addProperty("msgPageSize", 50) })
        // The token keys are built from the uid, giving mi_api_token_u1 and mi_api_token_time_u1.
        // The time is set 3,600,000 ms, one hour, ahead of now.
        NetworkService.config.uid = "u1"
        StorageManager2.defaultCache.putString("mi_api_token_u1", server.state.openSession(account).token)
        StorageManager2.defaultCache.putLong("mi_api_token_time_u1", System.currentTimeMillis() + 3_600_000)
        // The answer is ignored; the assertion reads the parsed value from MeowTechConfig instead.
        await<Any> { ConfigUtils.userConfigService.refresh(it) }
        assertEquals(50, MeowTechConfig.msgPageSize2)
    }
}
