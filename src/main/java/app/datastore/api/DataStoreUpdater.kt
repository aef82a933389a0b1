/*
 * Event handler contract that exposes an optional DataStore and changes it through a receiver
 * block, with an isNotify flag that defaults to true.
 */
package app.datastore.api

import app.datastore.DataStore
import app.event.handler.EventHandler

interface DataStoreUpdater : EventHandler {
    val dataStore: DataStore?
    fun updateDataStore(isNotify: Boolean = true, block: DataStore.() -> Unit)
}
