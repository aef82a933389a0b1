/*
 * Supplies values for injection. From the injection, its target, a key, the declared type, a class
 * reference and a SerializeType, it returns the matching value or null.
 */
package app.route.param

import app.route.inject.AbstractInjection
import kotlin.reflect.KClass
import com.daltavia.core.router.route.parameter.SerializeType
import java.lang.reflect.Type

interface ParameterProvider {

    /**
     * Return mapping variable for key from provider.
     */
    fun <T, C> getVariable(
        injection: AbstractInjection<C>,
        target: C?,
        key: String,
        type: Type,
        classRef: KClass<*>,
        serializeType: SerializeType
    ): T?
}
