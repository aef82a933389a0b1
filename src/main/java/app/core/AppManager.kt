/*
 * Process-wide holder of the signer, device token provider and guard connection. initialize, or
 * configure which fills the current config through a lambda first, stores the Application weakly,
 * replaces the config and builds all three services. The signing and device getters throw
 * RuntimeException until initialize runs, and guard throws the lateinit error. Steps in initialize
 * are ordered: appRef is set before context is read for SecurityTokenManager and GuardConnection.
 */
package app.core

import android.app.Application
import android.content.Context
import app.guard.Guard
import app.guard.GuardConfig
import app.guard.GuardConnection
import sign.Signer as Signing
import sign.SigningConfig
import sign.TokenSigner
import device2.SdkConfig
import device2.TokenProvider
import security.token.SecurityTokenManager
import java.lang.ref.WeakReference

object AppManager {
    val TAG = AppManager::class.java.simpleName

    var config = AppConfig()

    /**
     * Held weakly, so if the Application is collected, get() yields null and context throws.
     */
    private var appRef: WeakReference<Application>? = null
    private var _device: TokenProvider? = null
    private var _signing: Signing? = null

    val device: TokenProvider get() = _device.requireService()
    val signing: Signing get() = _signing.requireService()
    lateinit var guard: Guard

    val context: Context
        get() = appRef
            .requireService()
            .get().requireService()

    /**
     * Mutates the existing config in place before initialize, so earlier field values persist
     * unless the lambda overwrites them.
     */
    fun configure(
        app: Application,
        init: AppConfig.() -> Unit
    ) = initialize(app, config.apply(init))

    fun initialize(
        app: Application,
        config: AppConfig
    ) {
        // The config string includes guardConfig.appSignature, so that value ends up in the log.
        LogHolder.logger.println(TAG, "initialize :: config = $config")

        this.appRef = WeakReference(app)
        this.config = config

        _signing = TokenSigner(
            config.signingConfig.version,
            config.signingConfig.key,
            config.signingConfig.verifySign
        )
        _device = SecurityTokenManager(context, config.deviceConfig)

        guard = GuardConnection(context, config.guardConfig)
    }

    /**
     * Returns the receiver when non-null and otherwise throws, so every getter fails loudly before
     * initialize.
     */
    private fun <T : Any> T?.requireService() = this
        ?: throw RuntimeException(
            "${AppManager::class.java.simpleName} has not initialized"
        )

    /**
     * equals and hashCode read the mutable vars, so changing a field alters both results.
     */
    class AppConfig(
        var debug: Boolean = false,
        var deviceConfig: SdkConfig = SdkConfig(),
        var signingConfig: SigningConfig = SigningConfig(),
        var guardConfig: GuardConfig = GuardConfig()
    ) {
        override fun hashCode(): Int {
            // booleans count as 1 or 0
            var result = if (debug) 1 else 0
            // Each field is folded in as 31 times the running result plus its hash, so field order
            // affects the value.
            result = 31 * result + deviceConfig.hashCode()
            result = 31 * result + signingConfig.hashCode()
            result = 31 * result + guardConfig.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppConfig) return false
            if (debug !== other.debug) return false
            if (deviceConfig != other.deviceConfig) return false
            if (signingConfig != other.signingConfig) return false
            if (guardConfig != other.guardConfig) return false
            return true
        }

        override fun toString(): String {
            return "Config(debug=$debug, deviceConfig=$deviceConfig, signingConfig=$signingConfig, guardConfig=$guardConfig)"
        }
    }
}
