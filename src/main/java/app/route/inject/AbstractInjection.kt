/*
 * Base for injections that fill a target object with values taken from a ParameterProvider, each
 * tied to a RouteType.
 */
package app.route.inject

import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType

/**
 *  Class for Injection
 */

abstract class AbstractInjection<T> {

    abstract fun getType(): RouteType

    abstract fun inject(target: Any, provider: ParameterProvider)
}
