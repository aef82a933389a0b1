package app.config2

/**
 * Every field has a default, so FeatureConfig() builds a complete config with
 * refreshTokenInterceptor off.
 */
data class FeatureConfig(
    var globalHeaders: GlobalHeaders = GlobalHeaders(),
    var urlReplace: UrlReplace = UrlReplace(),
    var fieldEncryption: FieldEncryption = FieldEncryption(),
    var customToken: SwitchConfig = SwitchConfig(),
    var hostSwitch:HostSwitch = HostSwitch(),
    var refreshTokenInterceptor:Boolean = false,

){
    // Applies DSL-style configuration to the global headers
    fun configureGlobalHeaders(init: GlobalHeaders.() -> Unit) {
        // Mutates the current globalHeaders in place, so the same GlobalHeaders instance stays in
        // use and no copy is made.
        globalHeaders.init() // Apply configuration to the existing instance
    }
}
