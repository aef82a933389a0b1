/*
 * Base injector holding an optional ParameterProvider that subclasses hand to injections.
 */
package app.route.injector

import app.route.param.ParameterProvider

abstract class InjectorBase {

    var provider: ParameterProvider? = null

    abstract fun inject(target: Any, clazz: Class<*>?)
}
