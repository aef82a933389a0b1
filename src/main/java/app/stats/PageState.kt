/*
 * Holds mutable paging state: a total, a current index and a list of Bounds, which starts empty.
 */
package app.stats

class PageState {
    var total = 0
    var index = 0
    var items = emptyList<Bounds>()
}
