/*
 * Names each stored record category with a value string and a logStore, and maps strings read back
 * from storage to a constant, falling back to UNKNOWN.
 */
package com.torrato.apm.core.tools.dispatcher.storage.constant

/**
 * Of all the constants, only EVENT has a logStore set.
 */
enum class DataType(val value: String, val logStore: String) {
    ACTION("ACTION", ""),
    BATTERY("BATTERY", ""),
    STARTUP_OBSOLETE("STARTUP_OBSOLETE", ""),
    STARTUP("STARTUP", ""),
    DATABASE("DATABASE", ""),
    EVENT("EVENT", "torrato-apm"),
    INFLATE("INFLATE", ""),
    RENDER("RENDER", ""),
    NETWORK_OBSOLETE("NETWORK_OBSOLETE", ""),
    NETWORK("NETWORK", ""),
    ANR("ANR", ""),
    FPS("FPS", ""),
    FUNCTION("FUNCTION", ""),
    UNKNOWN("", "");

    companion object {
        @JvmStatic
        fun from(type: String): DataType {
            // Matching is exact and case-sensitive on value. from("NETWORK") gives NETWORK, while
            // from("network") or any other unmatched text falls to UNKNOWN, so a new constant
            // needs its own branch here.
            return when (type) {
                ACTION.value -> ACTION
                BATTERY.value -> BATTERY
                STARTUP_OBSOLETE.value -> STARTUP_OBSOLETE

                STARTUP.value -> STARTUP
                DATABASE.value -> DATABASE
                EVENT.value -> EVENT
                INFLATE.value -> INFLATE
                RENDER.value -> RENDER
                NETWORK_OBSOLETE.value -> NETWORK_OBSOLETE
                NETWORK.value -> NETWORK
                ANR.value -> ANR
                FPS.value -> FPS
                FUNCTION.value -> FUNCTION

                else -> UNKNOWN
            }
        }
    }
}
