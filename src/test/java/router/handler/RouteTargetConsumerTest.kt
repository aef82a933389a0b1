/*
 * Builds a RouteCall for path /x whose route info names a type and a target class. It hands the
 * call to RouteTargetConsumer, then checks the returned object and the priority, stage and reason
 * the consumer leaves on the call.
 */
package router.handler

import app.route.RouteCall
import app.router.loader.RouteInfo
import app.router.route.Route2
import com.daltavia.core.router.constant.RouteStage
import com.daltavia.core.router.constant.RouteType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The default consumer's outcomes: what it builds, and how a call is marked when it cannot. */
@RunWith(RobolectricTestRunner::class)
class RouteTargetConsumerTest {
    /**
     * The built route's info is replaced, so only the route type and target class vary between
     * cases.
     */
    private fun call(type: RouteType, target: Class<*>) = RouteCall.create<Any>(
        Route2.RouteBuilder().setPath("/x").build().apply { info = RouteInfo("/x", type, target) }
    )

    @Test
    fun componentRouteBuildsItsTargetAndSucceeds() {
        val call = call(RouteType.COMPONENT, StringBuilder::class.java)
        assertTrue(RouteTargetConsumer(RuntimeEnvironment.getApplication()).consume(call) is StringBuilder)
        // On success the call keeps priority 0 and is moved to the CLEANUP stage.
        assertEquals(0, call.priority)
        assertEquals(RouteStage.CLEANUP, call.stage)
    }

    @Test
    fun targetsThatCannotBeMadeFailTheCall() {
        // A fragment route whose class is no Fragment.
        val notFragment = call(RouteType.FRAGMENT, StringBuilder::class.java)
        // Failure gives null and sets priority 2 and a reason text. The null-context case below is
        // checked only for its own reason.
        assertNull(RouteTargetConsumer(RuntimeEnvironment.getApplication()).consume(notFragment))
        assertEquals(2, notFragment.priority)
        assertEquals("getFragment failed, unable to create fragment instance", notFragment.reason)
        // No context to start from.
        val noContext = call(RouteType.ACTIVITY, android.app.Activity::class.java)
        assertNull(RouteTargetConsumer(null).consume(noContext))
        assertEquals("context shouldn't be null", noContext.reason)
    }
}
