/*
 * Process-wide boolean that starts false and changes only through enable or reset.
 */
package app.state

object AppFlags {

    var flag = false
        private set

    fun reset() {
        flag = false
    }

    fun enable() {
        flag = true
    }
}
