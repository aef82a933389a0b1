/*
 * Holds four mutable rectangle edges that all start at zero; the class is open to subclassing.
 */
package app.stats

open class Bounds {
    var left: Int = 0
    var top: Int = 0
    var right: Int = 0
    var bottom: Int = 0
}
