/*
 * Collects route tables from modules by merging each registered module's table into one shared
 * meta table.
 */
package app.module

import app.router.getRouterLogger
import app.router.loader.RouteTable

abstract class AbstractModule {
    private val tag: String = AbstractModule::class.java.simpleName
    open val meta = RouteTable()

    open fun register(module: IModule) {
        getRouterLogger().i(tag, "register :: module = $module")
        meta.merge(module.getMeta())
    }
}
