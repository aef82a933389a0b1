/*
 * Wraps a keyed route argument and sorts its value into a SerializeType when it is built. AUTO
 * tries the primitive check first and falls back to JSON; each explicit type calls one resolver.
 * Only the primitive and JSON resolvers fill the text form. If an explicit resolver's check fails,
 * the given type stays and the text stays null.
 */
package app.route.model

import app.router.getRouterLogger
import app.util2.JsonHelper
import app.util2.TypeChecks
import com.daltavia.core.router.route.parameter.SerializeType
import com.daltavia.core.router.route.parameter.SerializeType.*
import java.io.Serializable

class Parameter(
    _key: String,
    private var value: Any?,
    private var type: SerializeType = AUTO
) {

    private val key: String = _key

    private val TAG: String = Parameter::class.java.simpleName

    /**
     * Stays null on the serializable, parcelable and failed paths, so getValueText and toString
     * show null for them.
     */
    private var stringValue: String? = null

    init {
        // Logged before any resolver runs, so the printed value text is still null.
        getRouterLogger().v(TAG, "init :: $this")
        // Any other SerializeType leaves both type and text as given.
        when (type) {
            AUTO -> autoResolve()
            PRIMITIVE -> resolveBasicType()
            JSON -> resolveJsonType()
            SERIALIZABLE -> resolveSerializableType()
            PARCELABLE -> resolveParcelableType()
            PARCELABLE_LIST -> resolveParcelableListType()
            else -> {
            }
        }
    }

    fun getKey(): String {
        return key
    }

    fun getValueText(): String? {
        return stringValue
    }

    fun getKeyText(): String {
        return key
    }

    fun getRawValue(): Any? {
        return value
    }

    fun getType(): SerializeType {
        return type
    }

    fun resolveJsonType(): Boolean {
        type = JSON
        // A null value gives null text, yet the type still becomes JSON.
        stringValue = value?.let { JsonHelper.toJson(it) }
        getRouterLogger().v(TAG, "resolveJsonType :: key = $key, value = $stringValue")
        return true
    }

    fun autoResolve() {
        getRouterLogger().v(TAG, "autoResolveType :: $key")
        // A value accepted by TypeChecks.isBoxedOrString keeps its toString as text; anything else
        // is serialized to JSON.
        if (!resolveBasicType()) {
            resolveJsonType()
        }
    }

    fun resolveBasicType(): Boolean {
        getRouterLogger().v(TAG, "autoResolveType :: $key")
        if (TypeChecks.isBoxedOrString(value)) {
            type = PRIMITIVE
            stringValue = value.toString()
            getRouterLogger().v(TAG, "resolveBasicType :: key = $key, value = $stringValue")
            return true
        }
        return false
    }

    fun resolveParcelableListType(): Boolean {
        // Any List is accepted, whatever its elements are.
        if (value is List<*>) { // is parcelable list
            type = PARCELABLE_LIST
            getRouterLogger().v(
                TAG,
                "resolveParcelableArrayListType :: key = $key, value = $stringValue"
            )
            // Other lists, such as a read-only listOf result, are copied into a new ArrayList. The
            // as? and empty fallback exist only because value is a var and cannot smart-cast.
            if (value !is java.util.ArrayList<*>) {
                value = ArrayList((value as? List<*>) ?: emptyList<Any?>())
                getRouterLogger().v(
                    TAG,
                    "resolveParcelableArrayListType :: wrap with array list key = $key, value = $stringValue"
                )
            }
            return true
        }
        return false
    }

    fun resolveParcelableType(): Boolean {
        // Decided by exclusion: anything not Serializable, null included, becomes PARCELABLE with
        // no further check.
        if (value !is Serializable) {
            getRouterLogger().v(TAG, "resolveParcelableType :: key = $key, value = $stringValue")
            type = PARCELABLE
            return true
        }
        return false
    }

    fun resolveSerializableType(): Boolean {
        // A null value is not Serializable, so it returns false and keeps the given type.
        if (value is Serializable) {
            type = SERIALIZABLE
            getRouterLogger().v(
                TAG,
                "resolveSerializableType :: key = $key, value = $stringValue"
            )
            return true
        }
        return false
    }

    override fun toString(): String {
        // Shows the text form, not the raw value.
        return "Parameter(key=$key,value=$stringValue,type=$type)"
    }
}
