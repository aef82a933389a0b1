/*
 * Returns the current _Router logger, the same source as routerLogger.
 */
package app.router

import com.daltavia.core.router._Router

internal fun getRouterLogger() =_Router.logger
