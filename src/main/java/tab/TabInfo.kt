/*
 * Immutable tab title, count and position, with an empty companion object.
 */
package tab

class TabInfo(val title: String, val count: Int, val position: Int) {
    companion object
}
