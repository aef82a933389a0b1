/*
 * Reads the shared _Router logger again on each access, within this module.
 */
package app.router

import com.daltavia.core.router._Router

internal val routerLogger get() = _Router.logger
