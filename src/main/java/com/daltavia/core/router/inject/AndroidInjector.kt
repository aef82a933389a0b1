/*
 * Reads injected route parameters out of the Bundle attached to an Activity's intent or a
 * Fragment's arguments. getVariable picks that Bundle from the injection's route type, then
 * branches on the requested serialization. JSON strings go through resolveJsonType, primitive and
 * String values through resolvePrimitiveType, and Serializable, Parcelable, Parcelable list and
 * nested Bundle values come straight from the Bundle's getters. AUTO chooses among Bundle,
 * primitive and JSON by the parameter class. An unsupported route type, a missing Bundle, an
 * unsupported primitive class or a failed JSON parse is logged and yields null rather than
 * throwing.
 */
package com.daltavia.core.router.inject

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.route.param.ParameterProvider
import app.router.routerLogger
import app.util2.JsonHelper
import app.util2.TypeChecks
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * 参数注入器，仅适用于 参数设置在 Intent 和 Bundle 内时使用
 */
class AndroidInjector : ParameterProvider {

    /**
     * Log tag for every message from this injector, taken from the simple class name.
     */
    private val TAG = AndroidInjector::class.java.simpleName

    /**
     * Parses a JSON string into the given reflective Type. Null or blank input returns null
     * without parsing, and any exception from JsonHelper is logged and swallowed, so a bad payload
     * gives null instead of crashing injection.
     */
    private fun <T> resolveJsonType(key: String, json: String?, type: Type): T? {
        routerLogger.v(TAG, "resolveJsonType :: key = $key, json = $json")

        var result: Any? = null
        if (null != json && json.isNotBlank()) {
            try {
                result = JsonHelper.fromJson(json, type)
            } catch (e: Exception) {
                routerLogger.e(TAG, "resolveJsonType :: key = $key : failed with exp = ${e.message}")
                e.printStackTrace()
            }
        }

        // The cast is unchecked because T is erased, so a value of the wrong type only fails where
        // the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    /**
     * Each numeric type first looks for a String stored under key plus "_origin" and parses it,
     * falling back to the typed getter when that string is absent or unparseable. Bundle's typed
     * getters return zero for a missing key, so numeric types give 0 rather than null. For key
     * "count" with "count_origin" = "42" the result is 42. With "abc" it falls back to
     * getInt("count"), which is 0 if that key is also absent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> resolvePrimitiveType(key: String, bundle: Bundle, parameterType: KClass<T>): T? =
        (if (Boolean::class == parameterType) {
            // Boolean and Char use the untyped get with a safe cast, so a missing key or a value
            // of another type gives null instead of a default.
            bundle.get(key).let {
                val result = it as? Boolean
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type = Boolean")
                result
            }
        } else if (Byte::class == parameterType) {
            (bundle.getString(key + "_origin")?.toByteOrNull() ?: bundle.getByte(key)).let {
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $it, type is Byte")
                it
            }
        } else if (Short::class == parameterType) {
            (bundle.getString(key + "_origin")?.toShortOrNull() ?: bundle.getShort(key)).let {
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $it, type is Short")
                it
            }
        } else if (Int::class == parameterType) {
            (bundle.getString(key + "_origin")?.toIntOrNull() ?: bundle.getInt(key)).let {
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $it, type is Int")
                it
            }
        } else if (Long::class == parameterType) {
            (bundle.getString(key + "_origin")?.toLongOrNull() ?: bundle.getLong(key)).let {
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $it, type is Long")
                it
            }
        } else if (Float::class == parameterType) {
            (bundle.getString(key + "_origin")?.toFloatOrNull() ?: bundle.getFloat(key)).let {
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $it, type is Float")
                it
            }
        } else if (Double::class == parameterType) {
            (bundle.getString(key + "_origin")?.toDoubleOrNull() ?: bundle.getDouble(key)).let {
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $it, type is Double")
                it
            }
        } else if (String::class == parameterType) {
            (bundle.getString(key + "_origin") ?: bundle.getString(key)).let {
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $it type is String")
                it
            }
        } else if (Char::class == parameterType) {
            bundle.get(key).let {
                val result = it as? Char
                routerLogger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Char")
                result
            }
        } else {
            // Any class not matched above is logged as unsupported and resolves to null.
            routerLogger.e(
                TAG,
                "resolvePrimitiveType :: type is resolve as basic, but not support by router injector, key = $key, " +
                    "type = $parameterType"
            )
            null
        }) as T?

    override fun <T, C> getVariable(
        injection: AbstractInjection<C>,
        caller: C?,
        key: String,
        parameterType: Type,
        parameterClass: KClass<*>,
        serialization: SerializeType
    ): T? {
        // If the caller is not the class the route type expects, the safe cast makes the Bundle
        // null, which is handled below.
        val bundle = when (injection.getType()) {
            RouteType.ACTIVITY -> {
                (caller as? Activity)?.intent?.extras
            }
            RouteType.FRAGMENT -> {
                (caller as? Fragment)?.arguments
            }
            else -> {
                routerLogger.e(TAG, "getVariable :: resolving[$key] : error, Injector only support Activity and Fragment")
                return null
            }
        }

        if (null == bundle) {
            routerLogger.e(TAG, "getVariable :: resolving[$key] : error, bundle is null")
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return when (serialization) {
            SerializeType.JSON -> {
                routerLogger.v(TAG, "getVariable :: resolving[$key] : Json")
                // JSON values are read as a String under the plain key, not the _origin key.
                resolveJsonType<Any>(key, bundle.getString(key), parameterType)
            }
            SerializeType.PRIMITIVE -> {
                routerLogger.v(TAG, "getVariable :: resolving[$key] : Primitive")
                resolvePrimitiveType(key, bundle, parameterClass)
            }
            SerializeType.SERIALIZABLE -> {
                routerLogger.v(TAG, "getVariable :: resolving[$key] : Serializable")
                bundle.getSerializable(key)
            }
            SerializeType.PARCELABLE -> {
                routerLogger.v(TAG, "getVariable :: resolving[$key] : Parcelable")
                bundle.getParcelable<Parcelable>(key)
            }
            SerializeType.PARCELABLE_LIST -> {
                routerLogger.v(TAG, "getVariable :: resolving[$key] : ParcelableList")
                bundle.getParcelableArrayList<Parcelable>(key)
            }
            SerializeType.AUTO -> {
                val javaClass = parameterClass.java
                // The Bundle check comes first so a nested Bundle is returned as is and never
                // falls through to the JSON branch, which reads only a String.
                if (Bundle::class == parameterClass) {
                    routerLogger.v(TAG, "getVariable :: resolving[$key] : auto resolve to Bundle")
                    bundle.getBundle(key)
                } else if (TypeChecks.isPrimitiveOrString(javaClass)) {
                    routerLogger.v(TAG, "getVariable :: resolving[$key] : auto resolve to Primitive")
                    resolvePrimitiveType(key, bundle, parameterClass)
                } else {
                    routerLogger.v(TAG, "getVariable :: resolving[$key] : auto resolve to Json")
                    // Any other class is assumed to be stored as JSON text under the key.
                    resolveJsonType<Any>(key, bundle.getString(key), parameterType)
                }
            }
        }.also {
            // The final cast to T is unchecked, so a mismatch between the stored value and the
            // declared parameter type is not caught here.
            routerLogger.v(TAG, "getVariable :: resolved[$key] : value = $it, type = $serialization")
        } as T?
    }
}
