/*
 * Open base class whose addSuppressed does nothing. Subclasses override it.
 */
package platform

open class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }
}
