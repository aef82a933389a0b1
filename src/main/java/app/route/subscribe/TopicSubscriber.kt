/*
 * Record subscriber bound to one topic, which RouteHub must match exactly before delivery.
 */
package app.route.subscribe

interface TopicSubscriber : RecordSubscriber {
    val topic: String
}
