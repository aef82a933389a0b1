/*
 * Tests ApiConfigurer without the App class: setUp initialises StorageManager2 and attaches
 * NetworkService by hand. Each test writes pre_host_mi and then runs ApiConfigurer on the network
 * config. One test then calls the start endpoint against a BackendServer and checks that the call
 * was counted; the other checks the defaults that a blank setting gives.
 */
package com.cydanix.app

import api.app.AppApi
import app.storage.StorageManager2
import backend.BackendServer
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's base URL comes from the pre_host_mi setting through ApiConfigurer; the start call reaches it. */
@RunWith(RobolectricTestRunner::class)
class ApiConfigurerTest {
    private val server = BackendServer.start()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Storage is initialised first because the tests write pre_host_mi into its default cache.
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
    }

    @After
    fun stop() = server.close()

    @Test
    fun storedHostBecomesTheServerAndTheStartCallIsCounted() {
        StorageManager2.defaultCache.putString("pre_host_mi", server.baseUrl)
        ApiConfigurer(NetworkService.config).invoke(NetworkService.config.apiConfig)
        ApiService.resetData()
        assertEquals(server.baseUrl, NetworkService.config.apiConfig.serverUrl)

        val reply = ApiService.getDefaultInstance(AppApi::class.java).startApp(true).execute().body()!!
        assertEquals(0, reply.code)
        // Summed over all keys: exactly one start call reached the backend in total.
        assertEquals(1, server.state.appStarts.values.sum())
    }

    @Test
    fun blankHostFallsBackToTheDefaultServer() {
        // A single space counts as no setting, so the default server and login path are expected.
        StorageManager2.defaultCache.putString("pre_host_mi", " ")
        ApiConfigurer(NetworkService.config).invoke(NetworkService.config.apiConfig)
        assertEquals("https://api.appsite.example/", NetworkService.config.apiConfig.serverUrl)
        assertEquals("/auth/v1/login", NetworkService.config.apiConfig.authorizationApi)
    }
}
