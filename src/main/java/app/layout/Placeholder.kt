package app.layout

/**
 * A tab's look in one state: title, icon, text colour, icon size and text size; each setter
 * returns the style so calls chain.
 */
class Placeholder {
    var text: String = ""
    var icon: Int = 0
    var textColor: Int = 0
    var iconSize: Int = 0
    var textSize: Float = 0f

    fun text(value: String) = apply { text = value }
    fun icon(value: Int) = apply { icon = value }
    fun textColor(value: Int) = apply { textColor = value }
    fun iconSize(value: Int) = apply { iconSize = value }
    fun textSize(value: Float) = apply { textSize = value }
}
