/*
 * Sends a route call to the first registered consumer that matches it. dispatch checks the path
 * and sets the route's info from the loader. dispatchToConsumer then notifies the interceptor
 * chain, reports the path to the record hub and calls the matching consumer. getConsumers sorts
 * the list by descending priority once, on first use, under a lock.
 */
package com.daltavia.core.router.dispatch

import app.route.call.CallListener
import app.route.hub.RecordConsumer
import app.route.property.PropertyBag
import app.router.getRouterLogger
import app.router.loader.RouteInfo
import app.router.route.Route2
import com.daltavia.core.router.assertion.Assertion
import app.route.RouteCall
import router.base.RouteConsumer
import router.handler.RouteRegistry as RouteHandler
import app.route.registry.RouteRegistry
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

open class RouteDispatcher(
    private val loader: RouteRegistry,
    private val interceptorChain: CallListener,
    private val routeHub: RecordConsumer
) : RouteHandler() {

    private val TAG = RouteDispatcher::class.java.simpleName

    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "route") }

    /**
     * 维护一个consumer列表
     */
    private var consumers = mutableListOf<RouteConsumer>()

    private val lock = Any()
    /**
     * Set once the list has been replaced by its sorted copy and never cleared, so later calls
     * return the list unsorted again.
     */
    private val sorted = AtomicBoolean(false)

    override fun registerConsumers(consumers: Collection<RouteConsumer>) {
        getRouterLogger().i(
            TAG,
            "addAllConsumer = ${consumers.joinToString { it.javaClass.simpleName }}"
        )
        consumers.forEach { this.consumers.add(it) }
    }

    override fun registerConsumer(consumer: RouteConsumer) {
        consumers.add(consumer)
    }

    /**
     * 分发+执行路由事件
     */
    override fun <T> dispatch(call: RouteCall<T>): T? {
        val route = call.route
        getRouterLogger().i(
            TAG,
            "dispatch :: dispatching : route = $route"
        )
        // A null route also fails here, since isNullOrBlank is true for null. The check throws
        // only when _Router.ready; otherwise it logs and dispatch goes on.
        Assertion.assertTextNotEmpty(route?.path, "route path should not be empty")
        if (route != null) {
            route.info = resolveConsumer(route)
        }
        return dispatchToConsumer(call)
    }

    open fun getConsumers(): List<RouteConsumer> {
        if (sorted.get().not()) {
            synchronized(lock) {
                if (sorted.get().not()) {
                    getRouterLogger().i(TAG, "${RouteDispatcher::getConsumers.name} :: sorting list")
                    // Builds a new sorted list instead of sorting in place. sortedWith is stable,
                    // so equal priorities keep their registration order; priorities 1, 5, 3 become
                    // 5, 3, 1.
                    this.consumers = consumers.sortedWith(PriorityComparator()).toMutableList()
                    sorted.set(true)
                }
            }
        }
        return this.consumers
    }

    /**
     * 解析路由目标配置信息
     */
    fun resolveConsumer(route: Route2): RouteInfo? {
        return route.path?.let { loader.getRoute(it) }
    }

    /**
     * 执行路由跳转
     */
    open fun <T> dispatchToConsumer(call: RouteCall<T>): T? {
        interceptorChain.onCall(call)

        // Each dispatch reports a record named route, with an empty path when the route or its
        // path is null.
        routeHub.consume(
            "route",
            PropertyBag().apply { this.put("path", call.route?.path ?: "") }
        )
        // 找到相应consumer并执行
        val consumer = getConsumers().firstOrNull { it.match(call) }
        // If no consumer matches, the assertion throws or logs, and the method returns null.
        Assertion.assertNotNull(consumer, "consumer should not be null!")
        return consumer?.consume(call) as T?
    }


    /**
     * [RouteConsumer] 比较器，优先级高的在前（priority 降序）
     */
    private class PriorityComparator : Comparator<RouteConsumer> {
        override fun compare(o1: RouteConsumer, o2: RouteConsumer): Int {
            // Swaps the arguments to give descending order. With priorities 5 and 3, this compares
            // 3 to 5, so 5 sorts first.
            return o2.getPriority().compareTo(o1.getPriority())
        }
    }
}
