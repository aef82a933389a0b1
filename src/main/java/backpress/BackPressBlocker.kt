/*
 * Declares the one yes-or-no query a screen answers about the back key.
 */
package backpress

/** A screen that may swallow the back key: while it answers true, back does not pop it. */
interface BackPressBlocker {
    fun isBlockBackPress(): Boolean
}
