/*
 * reset has an empty default body, so only rows with something to clear need to override it.
 */
package com.altaza.core.uikit.holder

/** A recycled row that clears what it showed (timers, animations) before it is bound again. */
interface Resettable {
    fun reset() {}
}
