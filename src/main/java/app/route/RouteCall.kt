/*
 * Tracks one route call. It holds the Route2 set by the create factory, a stage that starts at
 * PENDING and is moved by enterExecution and enterCleanup, and a priority with an optional reason.
 */
package app.route

import app.router.route.Route2
import com.daltavia.core.router.constant.RouteStage

@Suppress("DataClassPrivateConstructor", "TooManyFunctions")
class RouteCall<T>(
) {

    val TAG: String = RouteCall::class.java.simpleName

    companion object RouteTaskFactory {
        fun <T> create(
            route: Route2
        ): RouteCall<T> {
            return RouteCall<T>().also {
                it.route = route
            }
        }
    }

    /**
     * The stage is volatile, so a change made on one thread is visible to the others.
     */
    @Volatile
    var stage: RouteStage = RouteStage.PENDING

    /**
     * 路由的优先级
     */
    var priority = -1


    var reason: String? = null

    var route: Route2? = null

    fun setStatus(
        priority: Int,
        reason: String?,
    ) {
        this.priority = priority
        this.reason = reason
    }

    fun enterCleanup() {
        this.stage = RouteStage.CLEANUP
    }

    fun enterExecution() {
        this.stage = RouteStage.EXECUTION
    }

    /**
     * Throws a RuntimeException that names the current stage when no route has been set.
     */
    fun requireRoute(): Route2 {
        if (route == null) {
            throw RuntimeException("route should not be null in current stage[${stage}]")
        }
        return route!!
    }

    /**
     * Sets the priority to 0, which differs from the initial value of -1.
     */
    fun resetPriority() {
         this.priority = 0
    }
}
