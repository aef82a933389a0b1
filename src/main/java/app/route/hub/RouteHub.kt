/*
 * Accepts records tagged with a topic and hands each one to a cached thread pool. A pool thread
 * then passes the record to every subscriber whose topic equals the given one. The subscribers sit
 * in a concurrent queue, so a dispatch can walk it from a pool thread.
 */
package app.route.hub

import app.route.property.PropertyBag
import app.route.subscribe.TopicSubscriber
import app.router.getRouterLogger
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

class RouteHub : RecordConsumer() {

    private val TAG = RouteHub::class.java.simpleName

    private val subscribers = ConcurrentLinkedQueue<TopicSubscriber>()

    /**
     * Threads are created on demand, reused when idle and all named route-hub; consume returns
     * before any subscriber sees the record.
     */
    private val executor =
        Executors.newCachedThreadPool { runnable -> Thread(runnable, "route-hub") }

    override fun consume(topic: String, record: PropertyBag) {
        getRouterLogger().i(TAG, "consume :: topic = $topic, record = $record")
        executor.execute { dispatch(topic, record) }
    }

    // Delivers the record to every subscriber registered for the topic.
    private fun dispatch(topic: String, record: PropertyBag) {
        // Topics must match exactly as strings; matching subscribers get the record one after
        // another on the same pool thread.
        subscribers
            .filter { topic == it.topic }
            .forEach { it.onRecord(record) }
    }

    companion object
}
