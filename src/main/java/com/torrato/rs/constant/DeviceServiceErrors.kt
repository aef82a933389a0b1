/*
 * Result codes: zero means success, and each failure kind has its own negative value.
 */
package com.torrato.rs.constant

enum class DeviceServiceErrors(val value: Int) {
    SUCCESS(0),
    UNKNOWN(-1),
    EXCEPTION(-2),
    TIMEOUT(-3),
    UNNECESSARY(-4)
}
