/*
 * Fixed key paired with an optional string value, stored in a PropertyBag.
 */
package app.route.property

class Property(
    val key: String,
    val value: String?
)
