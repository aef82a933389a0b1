/*
 * Submits a name and ID card number, reporting a flag and text.
 */
package app.teen.callback

interface TeenModeCallback {
    fun submit(name: String, IDCard: String, callback: (Boolean, String) -> Unit)
}
