/*
 * Mutable BasePreferences holding an integer index and an optional integer value.
 */
package app.data

import event2.BasePreferences

class IndexedValue(
    var index: Int,
    var value: Int?,
) : BasePreferences()
