/*
 * Finds the injection metadata for a target's class in the route registry. It builds the injection
 * class named there through its no-argument constructor and runs it on the target with the
 * provider. Nothing is injected when there is no metadata or the provider is unset.
 */
package app.route.injector

import app.route.inject.AbstractInjection
import app.route.registry.RouteRegistry
import app.router.getRouterLogger

class RouteInjector(private var loader: RouteRegistry) : InjectorBase() {

    private val TAG = RouteInjector::class.java.simpleName

    override fun inject(target: Any, clazz: Class<*>?) {
        // A given class lets callers use metadata other than the target's own; null falls back to
        // the runtime class.
        val targetClass = clazz ?: target.javaClass
        val injectionInfo = loader.getInjectionInfo(targetClass)
        getRouterLogger().v(
            TAG,
            "inject :: targetClass = ${targetClass.canonicalName}, injectionInfo = $injectionInfo"
        )
        injectionInfo?.run {
            // The mutable property is copied to a local so the null check smart-casts and stays
            // valid for the call below.
            val provider = provider
            if (provider != null) {
                // Reflection or cast failures are printed and swallowed, so the target is left as
                // it was.
                val injection = try {
                    getInjectionClass().getDeclaredConstructor().newInstance() as AbstractInjection<*>
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                injection?.run {
                    // Inside the nested run this calls the injection's inject, which takes a
                    // provider, not this class's inject.
                    inject(target, provider)
                }
            }
        }
    }
}
