/*
 * Value type for one popup menu entry whose equality and hash use both itemId and title; both are
 * var, so neither should change while the object is a key in a hash set or map.
 */
package ui.popup

/**
 * Popup 菜单栏数据对象
 * */
class PopupMenuModel(var itemId: Int, var title: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupMenuModel) return false

        if (itemId != other.itemId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopupMenuModel(itemId=$itemId, title=$title)"
    }
}
