/*
 * Registers one consumer that takes every path under /member/setting/teen/ at Int.MAX_VALUE
 * priority. It returns the path as the route result and records each path in a synchronized list
 * held in the companion.
 */
package app.teen.manager

import app.module.IModule
import app.route.RouteCall
import app.router.loader.ConsumerInfo
import app.router.loader.RouteTable
import router.base.SchemaPatternConsumer
import java.util.Collections

/** Stands for the teen pages (they exist nowhere): records the routes the manager opens. */
class TeenPages : IModule {
    override fun getMeta(): RouteTable = RouteTable().apply { consumers.add(ConsumerInfo(Consumer::class.java)) }

    class Consumer : SchemaPatternConsumer(schema = "", path = "/member/setting/teen/.+") {
        override fun consume(call: RouteCall<*>): Any? = call.route?.path.also { opened += it }
        override fun getPriority(): Int = Int.MAX_VALUE
    }

    companion object {
        /**
         * Held in the companion, so entries accumulate across tests unless a test clears the list.
         */
        val opened: MutableList<String?> = Collections.synchronizedList(ArrayList())
    }
}
