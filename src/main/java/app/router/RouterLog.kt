package app.router

import com.daltavia.core.router._Router

/**
 * Reads the logger set on _Router during initialize5.
 */
internal fun getRouterLog() =_Router.instance.logger
