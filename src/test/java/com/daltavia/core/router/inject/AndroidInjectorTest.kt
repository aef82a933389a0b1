/*
 * Writes route parameters into a Bundle or Intent with fillBundle and fillIntent, then reads each
 * one back through AndroidInjector.getVariable as a generated injection would. The owner's kind
 * and the injection's RouteType together decide where a value is read from: a fragment's arguments
 * for FRAGMENT, an activity's intent extras for ACTIVITY. Each case is read back by type and by
 * SerializeType. Every failed read shown here yields null rather than throwing.
 */
package com.daltavia.core.router.inject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.route.bundle.fillBundle
import app.route.bundle.fillIntent
import app.route.inject.AbstractInjection
import app.route.model.Parameter
import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Type
import kotlin.reflect.KClass

/** Parameters written by fillBundle/fillIntent and read back by AndroidInjector, as injections do. */
@RunWith(RobolectricTestRunner::class)
class AndroidInjectorTest {
    private val injector = AndroidInjector()

    /**
     * Supplies only the route type to getVariable; inject does nothing because nothing here
     * injects into fields.
     */
    private class Injection(private val routeType: RouteType) : AbstractInjection<Any>() {
        override fun getType() = routeType
        override fun inject(target: Any, provider: ParameterProvider) {}
    }

    /**
     * A data class, so the Pet read back compares equal by its fields to the one written.
     */
    data class Pet(val name: String, val age: Int)

    /**
     * The full Type keeps generic arguments such as List<Int>, the KClass gives the raw class, and
     * SerializeType defaults to AUTO.
     */
    private fun <T> read(owner: Any?, type: RouteType, key: String, t: Type, c: KClass<*>, s: SerializeType = SerializeType.AUTO): T? =
        injector.getVariable(Injection(type), owner, key, t, c, s)

    /**
     * The fragment carries its parameters as arguments, the place getVariable reads for FRAGMENT
     * routes.
     */
    private fun fragmentWith(vararg parameters: Parameter) =
        Fragment().apply { arguments = Bundle().fillBundle(parameters.toList()) }

    @Test
    fun eachSerialisationComesBackInItsOwnForm() {
        val pet = Pet("mimi", 3)
        // Pet is given no SerializeType, so its default form is used, and it is read back with
        // AUTO.
        val fragment = fragmentWith(
            Parameter("count", "12"),
            Parameter("pet", pet),
            Parameter("names", arrayListOf("a"), SerializeType.SERIALIZABLE),
            Parameter("bundle", Bundle().apply { putInt("x", 1) }, SerializeType.PARCELABLE),
        )
        // A text value reaches a Long through its "_origin" copy.
        assertEquals(12L, read<Long>(fragment, RouteType.FRAGMENT, "count", Long::class.java, Long::class))
        assertEquals(pet, read<Pet>(fragment, RouteType.FRAGMENT, "pet", Pet::class.java, Pet::class))
        // An ArrayList stored as SERIALIZABLE must be read with SERIALIZABLE to come back.
        assertEquals(arrayListOf("a"), read<Any>(fragment, RouteType.FRAGMENT, "names", ArrayList::class.java, ArrayList::class, SerializeType.SERIALIZABLE))
        assertEquals(1, read<Bundle>(fragment, RouteType.FRAGMENT, "bundle", Bundle::class.java, Bundle::class, SerializeType.PARCELABLE)?.getInt("x"))
    }

    @Test
    fun activityReadsItsIntentExtras() {
        // The intent is passed to buildActivity, so activity.intent carries the filled extras.
        val intent = Intent().fillIntent(listOf(Parameter("flag", true), Parameter("ids", listOf(1, 2))))
        val activity = Robolectric.buildActivity(Activity::class.java, intent).get()
        assertEquals(true, read<Boolean>(activity, RouteType.ACTIVITY, "flag", Boolean::class.java, Boolean::class))
        // TypeToken keeps the List<Int> element type, so the numbers come back as Ints.
        val listType = object : TypeToken<List<Int>>() {}.type
        assertEquals(listOf(1, 2), read<List<Int>>(activity, RouteType.ACTIVITY, "ids", listType, List::class))
    }

    @Test
    fun unreadableValuesComeBackNull() {
        // The malformed text is stored as PRIMITIVE and read as JSON; the failed parse yields
        // null.
        val fragment = fragmentWith(Parameter("pet", "{not json", SerializeType.PRIMITIVE))
        assertNull(read<Pet>(fragment, RouteType.FRAGMENT, "pet", Pet::class.java, Pet::class, SerializeType.JSON))
        // A key that was never written yields null.
        assertNull(read<String>(fragment, RouteType.FRAGMENT, "absent", String::class.java, String::class))
        // No bundle to read: a component route, a fragment without arguments, a caller of the wrong kind.
        assertNull(read<String>(fragment, RouteType.COMPONENT, "pet", String::class.java, String::class))
        assertNull(read<String>(Fragment(), RouteType.FRAGMENT, "pet", String::class.java, String::class))
        assertNull(read<String>(Any(), RouteType.ACTIVITY, "pet", String::class.java, String::class))
    }
}
