/*
 * Aggregates routes keyed by string, injections and consumers; merge folds another table into this
 * one under a lock.
 */
package app.router.loader

class RouteTable {
    var version: Int = -1
    val routes = HashMap<String, RouteInfo>()
    val injections = HashMap<String, InjectionInfo<out Any>>()
    val consumers = ArrayList<ConsumerInfo>()

    /**
     * Null tables are ignored, and version is left unchanged; duplicate keys are overwritten by
     * the incoming table, while consumers are appended, so duplicates can accumulate.
     */
    fun merge(table: RouteTable?) {
        synchronized(this) {
            table?.let {
                this.routes.putAll(it.routes)
                this.injections.putAll(it.injections)
                this.consumers.addAll(it.consumers)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return this.hashCode() == other.hashCode()
    }

    /**
     * An empty table with version -1 hashes to 6434856: 7 becomes 216, then each of the three
     * empty collections multiplies by 31.
     */
    override fun hashCode(): Int {
        var result = 7
        result = 31 * result + version
        result = 31 * result + (if (routes.isEmpty()) 0 else routes.hashCode())
        result = 31 * result + (if (injections.isEmpty()) 0 else injections.hashCode())
        result = 31 * result + (if (consumers.isNotEmpty()) consumers.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return """-->
            |   version:        $version
            |   routes:         $routes
            |   injections:     $injections
            |   consumers:      $consumers
        """.trimIndent()
    }
}
