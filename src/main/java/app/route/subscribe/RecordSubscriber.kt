/*
 * Receives a record; RouteHub calls it from a pool thread.
 */
package app.route.subscribe

import app.route.property.PropertyBag

interface RecordSubscriber {

    fun onRecord(record: PropertyBag)
}
