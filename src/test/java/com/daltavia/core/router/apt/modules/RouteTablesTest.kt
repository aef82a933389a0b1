package com.daltavia.core.router.apt.modules

import app.router.Router
import com.cydanix.feature.report.ReportCenterFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J4: the built route tables are found by ModuleLoader through META-INF/services and their routes open. */
@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {
    @Test
    fun reportCenterRouteOpensItsFragment() {
        Router.initialize(RuntimeEnvironment.getApplication())
        assertTrue(Router.build("/feedback/report_center").go() is ReportCenterFragment)
    }
}
