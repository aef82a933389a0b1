/*
 * Discovers IModule implementations through ServiceLoader and registers each one, merging its
 * table into the single shared meta table.
 */
package app.module

import app.router.getRouterLogger
import java.util.ServiceLoader

object ModuleLoader : AbstractModule() {
    private val TAG = ModuleLoader::class.java.simpleName
    fun loadModules() {
        ServiceLoader.load(IModule::class.java)
            .forEach {
                getRouterLogger().i(TAG, "module = ${it.javaClass.name}")
                register(it)
            }
    }
}
