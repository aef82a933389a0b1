/*
 * Supplies a module's route table, which may be null, for merging.
 */
package app.module

import app.router.loader.RouteTable

interface IModule {
    fun getMeta(): RouteTable?
}
