package app.config2

data class SwitchConfig(
    var enable: Boolean = false
)
