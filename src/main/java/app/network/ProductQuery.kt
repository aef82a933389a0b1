package app.network

open class ProductQuery {
    /**
     * All filters are nullable; the query object carries them without checking.
     */
    var productIds: List<String>? = null
    var name: String? = null
    var type: String? = null
    var scene: String? = null
    var channel: String? = null
}
