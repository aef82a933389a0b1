/*
 * BasePreferences with a required type code and an optional title and content, which both default
 * to null.
 */
package app.data

import event2.BasePreferences

class Record(
    var type: Int,
    var title: String? = null,
    var content: String? = null
) : BasePreferences() {
    companion object
}
