/*
 * Stateless helpers for class names, stack-trace text, the default dispatcher, concurrent maps and
 * synchronized blocks.
 */
package core.util

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object ReflectUtils {
  fun getClassName(kClass: KClass<*>): String = kClass.java.name
  fun formatStackTrace(e: Exception): String {
    return buildString {
      append(e.toString())
      append("\n\t")
      // Frames stop at the first class name containing sun.reflect, and every frame after it is
      // dropped, even frames that are not reflection.
      append(e.stackTrace.takeWhile { !it.className.contains("sun.reflect") }.joinToString("\n\t"))
    }
  }

  val dispatcher : CoroutineDispatcher get() = Dispatchers.Default

  fun <K, V> createMap(): MutableMap<K, V> {
    return ConcurrentHashMap()
  }

  inline fun <R> runSynchronized(lock: Any, block: () -> R): R = synchronized(lock, block)
}
