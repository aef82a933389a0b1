/*
 * Maps action codes to labels; codes 0, 2 and unlisted ones give "unknown".
 */
package app.pet.label

object ActionLabels {

    fun labelOf(action: Int): String = when (action) {
        0 -> "unknown"
        1 -> "praise"
        2 -> "unknown"
        3 -> "action"
        4 -> "hobby"
        5 -> "chat"
        else -> "unknown"
    }

}
