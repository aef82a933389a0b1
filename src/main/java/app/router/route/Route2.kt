/*
 * Models a route with schema, path, ref, RouteInfo and ordered parameters, assembled by
 * RouteBuilder and read through typed getters with defaults.
 */
package app.router.route

import app.marker2.EmptyMarker
import app.route.model.Parameter
import app.router.loader.RouteInfo
import com.daltavia.core.router.route.parameter.SerializeType

class Route2 {
    var info: RouteInfo? = null
    var schema: String? = null
    var path: String? = null
    var ref: String? = null
    val parameters: ArrayList<Parameter> = ArrayList()

    open class RouteBuilder {
        // Each builder fills one Route2 instance, and build returns that same instance, so later
        // setter calls still change it.
        private val route = Route2()

        open fun build() = route

        fun setPath(path: String?): RouteBuilder = this.apply {
            this.route.path = path
        }

        fun setSchema(schema: String?) = this.apply {
            this.route.schema = schema
        }

        fun setRef(ref: String?) = this.apply {
            this.route.ref = ref
        }

        // Blank keys and null values are skipped without error.
        fun addParameter(key: String?, value: Any?, serialize: SerializeType) = this.apply {
            if (!key.isNullOrBlank() && value != null) {
                this.route.parameters.add(Parameter(key, value, serialize))
            }
        }

        // A null list adds nothing; entries are appended without removing earlier ones with the
        // same key.
        fun addParameters(list: List<Parameter>?) = this.apply {
            list?.let { parameters ->
                this.route.parameters.addAll(parameters)
            }
        }
    }

    /**
     * Returns the first parameter with a matching key, so earlier additions win over later
     * duplicates.
     */
    fun getParameter(key: String): Any? {
        return parameters.find { it.getKey() == key }?.getRawValue()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // Any value that is not a Boolean yields defValue.
        return getParameter(key) as? Boolean ?: defValue
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        // Parses the value text, so non-numeric text yields defValue.
        return parameters.find { it.getKey() == key }?.getValueText()?.toIntOrNull() ?: defValue
    }

    fun getString(key: String, defValue: String? = null): String? {
        val parameter = parameters.find { it.getKey() == key }
        return parameter?.getValueText() ?: defValue
    }

    fun getInfoType(): EmptyMarker? {
        return null
    }

    override fun toString(): String {
        return "Route(schema=$schema" +
            ",path=$path" +
            ",parameters=${parameters.joinToString()}" +
            ",ref=$ref" +
            ",info=$info" +
            ")"
    }
}
