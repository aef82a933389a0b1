/*
 * Process-wide registry of payment service factories and the network configuration they share.
 * Each factory is registered once, init fills the config and requires a URL and an OkHttp client,
 * and createPay asks the factories in registration order for a service of the requested class.
 * logout releases and drops every factory and clears the remembered service. The config is one
 * instance changed in place, so each factory's create call sees the latest settings.
 */
package app.pay

import app.network.NetworkConfig
import app.pay.PayLogger.LOGGER
import app.payment.PaymentService
import app.payment.PaymentServiceFactory
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Payment service provider management
 */
object MlPayService {

    private val TAG = MlPayService::class.java.simpleName

    private val providers = CopyOnWriteArrayList<PaymentServiceFactory>() // thread safe
    /**
     * Weak reference to the last service handed out, so this registry does not by itself keep that
     * service alive.
     */
    private var currentProvider: WeakReference<PaymentService?> = WeakReference(null)

    //Environment configuration parameters
    private var config: NetworkConfig = NetworkConfig()

    @JvmStatic
    fun registerPayProvider(
        provider: PaymentServiceFactory,
        block: (NetworkConfig.() -> Unit)? = null
    ) {
        // contains compares with equals, so registering the same factory twice adds it once, but
        // the config block still runs on every call.
        if (providers.contains(provider).not()) {
            providers.add(provider)
            LOGGER.d(
                TAG,
                "registerPayProvider ${providers.size}"
            )
        }
        block?.invoke(config)
    }

    @JvmStatic
    fun init(init: NetworkConfig.() -> Unit) {
        this.configure(init).apply {
            // Both checks run after the block has been applied, so a missing value throws while
            // the partial settings remain in config.
            url ?: throw RuntimeException("pay Url is Null")
            okHttpClient ?: throw RuntimeException("pay OkHttpClient is Null")

        }
    }

    @JvmStatic
    fun logout() {
        LOGGER.d(TAG, "logout")
        providers.iterator().forEach {
            it.release()
        }
        providers.clear()
        currentProvider.clear()
    }

    @JvmStatic
    fun <T : PaymentService> createPay(type: Class<T>): PaymentService {
        LOGGER.d(
            TAG,
            "createPay $type ${providers.size}"
        )
        var result: PaymentService? = null
        for (factory in providers) {
            result = factory.create(type, config)
            // A factory may return null or a service of another class; both cases move on to the
            // next factory.
            if (result != null && type.isAssignableFrom(result::class.java)) {
                currentProvider = WeakReference(result)
                return result
            }
        }
        // No factory returned a service of the requested type: the last one's non-matching
        // service is not handed out.
        throw RuntimeException("Provider for $type not found")
    }

    private fun configure(configure: NetworkConfig.() -> Unit): NetworkConfig {
        val config = this.config

        config.apply(configure)

        return config
    }
}
