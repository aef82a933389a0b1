/*
 * Contract for finding routes by path and injection metadata by class, listing consumer metadata,
 * and merging more route tables in.
 */
package app.route.registry

import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable

abstract class RouteRegistry {

    abstract val routes: List<RouteInfo>

    abstract fun getRoute(path: String): RouteInfo?

    internal abstract fun addRouteMeta(meta: RouteTable)

    /**
     * RouteInjector skips injection when this returns null.
     */
    internal abstract fun getInjectionInfo(clazz: Class<*>): InjectionInfo<*>?

    internal abstract val metas: List<ConsumerInfo>
}
