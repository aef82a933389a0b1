/*
 * Immutable host-switch settings: a host list, empty by default, and a flag that defaults to
 * enabled.
 */
package app.config2

data class HostSwitch(
    val hostList: List<String> = emptyList(),
    val enable: Boolean = true
)
