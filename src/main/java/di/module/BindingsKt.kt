/*
 * Adds a class to a definition's secondary types and returns the same definition.
 */
package di.module

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition

fun <T> BeanDefinition<T>.bind(clazz: KClass<*>): BeanDefinition<T> {
  secondaryTypes = secondaryTypes + clazz
  return this
}
