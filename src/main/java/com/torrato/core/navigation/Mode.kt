/*
 * Enumerates two navigation modes, STANDARD and SINGLE_INSTANCE, as plain constants with no
 * fields.
 */
package com.torrato.core.navigation

enum class Mode {
    STANDARD, SINGLE_INSTANCE
}
