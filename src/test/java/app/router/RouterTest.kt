/*
 * Initialises the Router with the Robolectric application, which picks up TestRouteModule's table,
 * and then navigates through it. The tests cover a fragment route whose result is injected, an
 * activity route whose started Intent is read back from instrumentation, an unknown path, two
 * custom consumers, and a blank path.
 */
package app.router

import android.app.Application
import android.app.Instrumentation
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import router.result.RouteNotSupported

/** Router.initialize -> _Router.init -> ModuleLoader (ServiceLoader) -> dispatcher -> consumer. */
@RunWith(RobolectricTestRunner::class)
class RouterTest {
    @Before
    fun initialize() {
        // Router keeps its first context; later calls do nothing.
        Router.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun registeredFragmentRouteOpensItsTargetAndInjectsItsParameters() {
        // Query values arrive as text and the tags list is added as a typed parameter; for this
        // FRAGMENT route, go returns the created fragment.
        val fragment = Router.build("route://test/profile?member_id=42&nick=cat")
            .addParameter("tags", arrayListOf("a", "b"))
            .go() as ProfileFragment
        Router.inject(fragment)
        // The query text "42" reaches an Int field through its "_origin" copy; the list travels as JSON.
        assertEquals(42, fragment.memberId)
        assertEquals("cat", fragment.nick)
        assertEquals(arrayListOf("a", "b"), fragment.tags)
    }

    @Test
    fun activityRouteStartsItsTargetWithItsParameters() {
        // Navigating to an activity route returns null, so the start itself can only be seen
        // through instrumentation.
        assertNull(Router.navigateWithParams("/test/page", "id" to 7L))
        // Router keeps the Application of the test that initialized it; its starts are recorded by
        // that Application's own instrumentation.
        val thread = ReflectionHelpers.getField<Any>((Router.context as Application).baseContext, "mMainThread")
        val instrumentation = ReflectionHelpers.callInstanceMethod<Instrumentation>(thread, "getInstrumentation")
        // The shadow's getNextStartedActivity is reached by reflection; it removes and returns the
        // oldest recorded start, so the intent checked is the one this navigation made.
        val intent = ReflectionHelpers.callInstanceMethod<Intent>(shadowOf(instrumentation), "getNextStartedActivity")
        assertEquals(PageActivity::class.java.name, intent.component?.className)
        assertEquals(7L, intent.getLongExtra("id", 0))
        // The long 7 also travels as the text "7" under its origin key.
        assertEquals("7", intent.getStringExtra(Router.originKey("id")))
        // NEW_TASK is set, which a start from a context that is not an activity requires.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun unknownRouteTakesTheNotFoundPath() {
        // An unmatched path returns the RouteNotSupported singleton rather than throwing.
        assertSame(RouteNotSupported, Router.navigate("/no/such/page"))
    }

    @Test
    fun fragmentSchemeAndMainTabGoToTheirOwnConsumersFirst() {
        // Each consumer answers with text built from the route, so the value shows which one took
        // the call. The scheme consumer keeps only the path /profile/edit, and the tab consumer
        // reads tab as 2.
        assertEquals("fragment:/profile/edit", Router.navigate("testfragment://profile/edit"))
        assertEquals("tab:2", Router.build("/test/main_tab").addParameter("tab", 2).go())
    }

    @Test(expected = AssertionError::class)
    fun blankPathFailsTheAssertionOnceTheRouterIsReady() {
        // With the router ready, an empty path raises AssertionError instead of only logging.
        Router.navigate("")
    }
}
