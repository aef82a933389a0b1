package app.analytics3

interface EventTracker {
    fun millenniumEvent(
        eventName: String,
        vararg parameter: Pair<String, String>,
    ) = millenniumEvent(eventName, mapOf(*parameter))

    fun millenniumEvent(
        eventName: String,
        params: Map<String, String>?,
    )

    fun track(
        eventName: String,
        block: (HashMap<String, String>.(HashMap<String, String>) -> Unit)?,
    ) {
        // The map is both the block's receiver and its argument: callers fill it as put(...) or it.put(...).
        // Stays null when no block is given, so millenniumEvent receives null rather than an empty
        // map.
        var map: HashMap<String, String>? = null
        block?.let {
            map = hashMapOf()
            it.invoke(map!!, map!!)
        }
        millenniumEvent(eventName, map)
    }
}
