/*
 * Base type for anything that accepts a PropertyBag record published under a topic string.
 */
package app.route.hub

import app.route.property.PropertyBag

abstract class RecordConsumer {

    abstract fun consume(topic: String, record: PropertyBag)
}
