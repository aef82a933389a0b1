/*
 * Caches each class's JVM name in a concurrent map and fills the entry on the first lookup.
 */
package reflect.names

import core.util.ReflectUtils
import kotlin.reflect.KClass

@JvmField
val typeNameCache = ReflectUtils.createMap<KClass<*>, String>()

fun KClass<*>.getFullName(): String = typeNameCache[this] ?: saveCache()

fun KClass<*>.saveCache(): String {
  val name = ReflectUtils.getClassName(this)
  typeNameCache[this] = name
  return name
}
