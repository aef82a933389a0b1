package com.daltavia.core.router.apt.modules

import app.data.MainTabEvent
import app.router.Router
import com.cydanix.feature.report.ReportCenterFragment
import com.cydanix.forbidden.ForbiddenWordsDialogFragment
import com.cydanix.member.common.ui.BigPictureFragment
import com.misarix.msg.mood.MeowMoodCalendarFragment
import com.torrato.core.uikit.component.UiKitMediaCropFragment
import event2.EventBus
import misarix.visitor.VisitorMessageBoardFragment
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The built route tables are found by ModuleLoader through META-INF/services and their routes open. A plain
 * path to a fragment is shown by the host table's AppRouteNavigateConsumer; the app's "route://" form hands back
 * the route's target instead, which these checks read.
 */
@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {
    @Test
    fun reportCenterRouteOpensItsFragment() {
        Router.initialize(RuntimeEnvironment.getApplication())
        assertTrue(Router.build("route://feedback/report_center").go() is ReportCenterFragment)
    }

    @Test
    fun shellTablesOpenTheirScreensAndTheTabRouteReachesTheMainScreen() {
        Router.initialize(RuntimeEnvironment.getApplication())
        assertTrue(Router.build("route://forbidden/words").go() is ForbiddenWordsDialogFragment)
        assertTrue(Router.build("route://visitor/message").go() is VisitorMessageBoardFragment)
        assertTrue(Router.build("route://big/picture").go() is BigPictureFragment)
        assertTrue(Router.build("route://msg/mood/calendar").go() is MeowMoodCalendarFragment)
        assertTrue(Router.build("route://media/crop").go() is UiKitMediaCropFragment)

        // "/main/main_tab" is a consumer of the host table: the tab indices go out as a MainTabEvent.
        val subscriber = TabEvents()
        // Registered through EventBus.register and removed through getBus(), inside finally, so no
        // subscriber outlives the test even if go() throws.
        EventBus.register(subscriber)
        try {
            // The two tab indices go in as int parameters and must come out unchanged in the
            // event.
            Router.build("/main/main_tab").addParameter("first_tab_index", 1).addParameter("second_tab_index", 2).go()
        } finally {
            EventBus.getBus().unregister(subscriber)
        }
        // Exactly one event is received before unregistering, so the consumer posted it once,
        // during go().
        assertEquals(listOf(MainTabEvent(1, 2)), subscriber.events)
    }

    class TabEvents {
        val events = ArrayList<MainTabEvent>()

        @Subscribe
        fun onTab(event: MainTabEvent) {
            events += event
        }
    }
}
