/*
 * Keeps properties by key in insertion order; RouteHub carries these bags as records.
 */
package app.route.property

class PropertyBag {

    val properties = LinkedHashMap<String, Property>()

    fun put(key: String, value: String?) {
        add(Property(key, value))
    }

    fun add(property: Property) {
        // A repeated key replaces the earlier property but keeps its first insertion position.
        properties[property.key] = property
    }

    override fun toString(): String {
        return properties.values.joinToString(separator = ",", prefix = "[", postfix = "]")
    }
}
