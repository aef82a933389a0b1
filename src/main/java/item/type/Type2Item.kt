/*
 * List item with a fixed view type of 2.
 */
package item.type

class Type2Item : TypedItem() {

    @JvmField
    val type: Int = 2

    override fun getItemType(): Int = type
}
