/*
 * Reads the device clock directly; no server offset is applied.
 */
package app.pet.util

/**
 * Time the mood cards are compared against.
 */
object ServerTime {
    fun serverTimeMillis(): Long = System.currentTimeMillis()
}
