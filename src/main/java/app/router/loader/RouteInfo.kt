/*
 * Describes one route, its path, RouteType and component class, keeping the class name so the
 * class can be loaded again lazily.
 */
package app.router.loader

import app.router.getRouterLogger
import com.google.gson.annotations.Expose
import com.daltavia.core.router.constant.RouteType

class RouteInfo(
    val path: String,
    val type: RouteType,
    componentClazz: Class<*>
) {
    @Expose(
        deserialize = false,
        serialize = false
    )
    private val TAG = RouteInfo::class.java.simpleName
    val componentClassName: String = componentClazz.name

    var componentClazz: Class<*>? = componentClazz

    /**
     * Each read reuses the cached class or loads it by name, logging the lookup, and stores the
     * result back into componentClazz.
     */
    val componentClass: Class<*>
        get() = componentClazz
        ?: run {
            getRouterLogger().v(TAG, "getComponentClass :: classname = $componentClassName")
            Class.forName(componentClassName)
        }
            .apply {
                componentClazz = this
            }

    override fun toString(): String {
        return "RouteInfo(path=$path, type=$type, component=$componentClassName)"
    }
}
