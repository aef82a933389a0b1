/*
 * Checks the Application's own start with no set-up beyond HostStart. The router must know the
 * feedback module's route, the network config must point at the backend, and the remote config
 * from the backend's static config must turn both switches on. The static config is seeded first,
 * since the start's config request is answered from it.
 */
package com.cydanix.app

import app.router.Router
import backend.AppClient
import backend.BackendServer
import com.cydanix.HostStart
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.feature.config.bean.MeowCommonConfig
import com.cydanix.feature.report.ReportCenterFragment
import com.google.gson.JsonObject
import com.torrato.base.network.NetworkService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The manifest's Application starts the app through AppLifecycle, which registers the modules for the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class AppStartTest {
    private val server = BackendServer.start()

    @After
    fun stop() = HostStart.stop(server)

    @Test
    fun startRegistersTheModulesAndTakesTheRemoteConfigFromTheStoredHost() {
        server.state.staticConfig.add("meow_common_cfg", JsonObject().apply {
            addProperty("enable_file_download", 1)
            addProperty("enable_market_report", 1)
        })
        // Robolectric makes App from the manifest and runs its onCreate; nothing here initialises the router
        // or the network: the start finds the setting where a device keeps it.
        assertTrue(HostStart.start(server) is App)
        // go yields a ReportCenterFragment only because the start registered the module that owns
        // this route.
        assertTrue(Router.build("route://feedback/report_center").go() is ReportCenterFragment)
        assertEquals(server.baseUrl, NetworkService.config.apiConfig.serverUrl)
        // The start's own config request (ConfigUtils.initialize) answers on the main thread.
        AppClient.await { ConfigUtils.getAppConfigService().get()?.hashId?.takeIf { it == server.state.staticConfigHash() } }
        // Read only after the wait above has seen the backend's own config hash; a config with any
        // other hash would not end that wait.
        assertTrue(MeowCommonConfig.isFileDownloadEnabled && MeowCommonConfig.isMarketReportEnabled)
    }
}
