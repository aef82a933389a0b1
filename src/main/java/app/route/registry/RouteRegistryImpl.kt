/*
 * Keeps one RouteTable and answers every query from it. addRouteMeta merges further tables into
 * that same store, so later lookups see every merged entry.
 */
package app.route.registry

import app.router.getRouterLogger
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable

class RouteRegistryImpl : RouteRegistry() {

    private val TAG = RouteRegistryImpl::class.java.simpleName

    private var metaStore: RouteTable = RouteTable()

    override val metas: List<ConsumerInfo>
        get() = metaStore.consumers

    override fun getInjectionInfo(clazz: Class<*>): InjectionInfo<*>? {
        // Matched by the class's canonical name, so a subclass does not find its parent's entry.
        return metaStore.injections[clazz.canonicalName]
    }

    override fun getRoute(path: String): RouteInfo? {
        getRouterLogger().v(TAG, "getRoute(path = $path)")
        return metaStore.routes[path]
    }

    override val routes: List<RouteInfo>
        get() = ArrayList(metaStore.routes.values)


    override fun addRouteMeta(meta: RouteTable) {
        metaStore.merge(meta)
    }
}
