/*
 * Declares an empty Provider interface, and provide() always returns null.
 */
package app.provider

object EmptyProvider {

    interface Provider

    fun provide(): Provider? = null
}
