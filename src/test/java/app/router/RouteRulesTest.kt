/*
 * Plain JUnit, with no Android runtime, over the pieces a route is built from. It covers ParsedUrl
 * splitting a URL, Parameter choosing a serialisation type and text for a value,
 * Route2.RouteBuilder filtering parameters and reading them back, and Assertion before the router
 * is initialised. Each test builds its inputs directly, so nothing is shared between tests.
 */
package app.router

import app.route.model.Parameter
import app.router.route.ParsedUrl
import app.router.route.Route2
import com.daltavia.core.router.assertion.Assertion
import com.daltavia.core.router.route.parameter.SerializeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules a route is built on: URL parsing, parameter serialisation, route lookups. */
class RouteRulesTest {
    @Test
    fun urlSplitsIntoSchemePathQueryAndFragment() {
        // The scheme is the text before ://, and the part after it, chat, becomes the first path
        // segment, giving /chat/detail.
        val url = ParsedUrl.parse("fragment://chat/detail?id=7&expr=a=b&empty=&=x#top")
        assertEquals("fragment", url.scheme)
        assertEquals("/chat/detail", url.path)
        // "=" stays inside a value; pairs with a blank key or value are dropped.
        assertEquals(listOf("id" to "7", "expr" to "a=b"), url.queryParams.map { it.getKey() to it.getValueText() })
        assertEquals("top", url.fragment)

        // A trailing # with nothing after it gives a null fragment, and a URL with no :// gives a
        // null scheme.
        val plain = ParsedUrl.parse("/main/main_tab#")
        assertNull(plain.scheme)
        assertEquals("/main/main_tab", plain.path)
        assertNull(plain.fragment)
    }

    @Test
    fun autoSerialisationKeepsBoxedValuesAsTextAndTurnsTheRestIntoJson() {
        // In AUTO mode an Int counts as a boxed primitive, so its text is its toString: 42 gives
        // "42".
        val number = Parameter("n", 42)
        assertEquals(SerializeType.PRIMITIVE, number.getType())
        assertEquals("42", number.getValueText())

        // A map is not a boxed value, so AUTO turns it into JSON: k to 1 becomes {"k":1}.
        val map = Parameter("m", mapOf("k" to 1))
        assertEquals(SerializeType.JSON, map.getType())
        assertEquals("{\"k\":1}", map.getValueText())
    }

    @Test
    fun requestedTypesResolveByTheValueTheyHold() {
        // A list asked to travel as a parcelable list is copied into an ArrayList.
        val list = Parameter("l", listOf(1, 2), SerializeType.PARCELABLE_LIST)
        assertEquals(SerializeType.PARCELABLE_LIST, list.getType())
        assertTrue(list.getRawValue() is ArrayList<*>)
        // A Serializable value asked as PARCELABLE is kept as requested; a non-Serializable one
        // asked as SERIALIZABLE keeps the requested type too.
        assertEquals(SerializeType.PARCELABLE, Parameter("p", "text", SerializeType.PARCELABLE).getType())
        assertEquals(SerializeType.SERIALIZABLE, Parameter("s", Any(), SerializeType.SERIALIZABLE).getType())
        // PRIMITIVE on an object that is not boxed leaves it without text.
        assertNull(Parameter("o", Any(), SerializeType.PRIMITIVE).getValueText())
    }

    @Test
    fun routeSkipsEmptyParametersAndReadsTheFirstOfEachKey() {
        // At build time, entries with an empty key or a null value are dropped, while a repeated
        // key keeps both entries in insertion order.
        val route = Route2.RouteBuilder()
            .addParameter("", 1, SerializeType.AUTO)
            .addParameter("gone", null, SerializeType.AUTO)
            .addParameter("id", "12", SerializeType.AUTO)
            .addParameter("id", 99, SerializeType.AUTO)
            .addParameter("flag", "true", SerializeType.AUTO)
            .build()
        assertEquals(listOf("id", "id", "flag"), route.parameters.map { it.getKey() })
        // getInt reads the first id, the text "12", as 12; the later 99 is never consulted.
        assertEquals(12, route.getInt("id"))
        // flag holds "true", which is not a number, so the default 5 is returned.
        assertEquals(5, route.getInt("flag", 5))
        // Only a real Boolean counts as one.
        assertEquals(false, route.getBoolean("flag", false))
        // gone was dropped at build, so the lookup falls back to the default.
        assertEquals("dflt", route.getString("gone", "dflt"))
    }

    @Test
    fun failedAssertionOnlyLogsBeforeTheRouterIsReady() {
        // Neither call throws, because nothing in this plain JUnit class initialises the router;
        // in RouterTest the same blank path throws once the router is ready.
        Assertion.assertTextNotEmpty(" ", "blank path before init")
        Assertion.assertNotNull(null, "null before init")
    }
}
