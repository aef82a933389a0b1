/*
 * Wraps a Route2.RouteBuilder: the constructor splits the url into scheme, path, query parameters
 * and fragment, the add methods append parameters and return this for chaining, and go builds the
 * Route2 and passes it to the initializer set beforehand.
 */
package app.router

import app.route.model.Parameter
import app.router.route.ParsedUrl
import app.router.route.Route2
import com.daltavia.core.router.route.parameter.SerializeType

open class RouteBuilder constructor(url: String) {
    private val builder: Route2.RouteBuilder = Route2.RouteBuilder()

    init {
        val parsedUrl = ParsedUrl.parse(url)
        builder.setSchema(parsedUrl.scheme)
        builder.setPath(parsedUrl.path)
        builder.addParameters(parsedUrl.queryParams)
        builder.setRef(parsedUrl.fragment)
    }

    /**
     * withParameter and addParameterWithType only delegate to addParameter, the first always with
     * SerializeType.AUTO.
     */
    fun withParameter(
        key: String,
        value: Any?
    ): RouteBuilder = addParameter(key, value)

    /**
     * Add a parameter.
     * @param key         key
     * @param value       value
     * @param serialize   serialize type
     */
    open fun addParameter(
        key: String,
        value: Any?,
        serialize: SerializeType = SerializeType.AUTO
    ): RouteBuilder {
        builder.addParameter(key, value, serialize)
        return this
    }

    fun addParameterWithType(
        key: String,
        value: Any?,
        serialize: SerializeType = SerializeType.AUTO
    ): RouteBuilder = addParameter(key, value, serialize)

    open fun addParameters(parameters: List<Parameter>): RouteBuilder {
        builder.addParameters(parameters)
        return this
    }

    private var initializer: ((route: Route2) -> Any?)? = null

    fun setInitializer(init: ((route: Route2) -> Any?)) {
        this.initializer = init
    }

    /**
     * If setInitializer was never called, go returns null without building the route; otherwise it
     * returns whatever the initializer returns.
     */
    open fun go(): Any? {
        return initializer?.invoke(builder.build())
    }
}
