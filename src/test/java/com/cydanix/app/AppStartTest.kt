package com.cydanix.app

import app.router.Router
import app.session.SessionManager
import app.storage.StorageManager2
import backend.BackendServer
import event2.EventBus
import com.cydanix.MainActivity
import com.torrato.base.network.NetworkService
import com.cydanix.feature.report.ReportCenterFragment
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1: the manifest's Application starts the app through AppLifecycle, which registers the modules for the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppStartTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.close()
        // One process here runs many tests: the app's start is undone for the next one.
        stopKoin()
        EventBus.unregister(AppLifecycle)
        Thread.setDefaultUncaughtExceptionHandler(null) // the crash handler would end the process
    }

    @Test
    fun startRegistersTheModules() {
        // Robolectric made App from the manifest and ran its onCreate; nothing here initialises the router.
        assertTrue(app is App)
        assertTrue(Router.build("route://feedback/report_center").go() is ReportCenterFragment)
    }
}
