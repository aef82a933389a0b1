package app.payment

import app.network.NetworkConfig

interface PaymentServiceFactory {

    /**
     * Null when this factory holds no service of that type; the return type is the base service,
     * not T.
     */
    fun <T : PaymentService> create(clazz: Class<T>, config: NetworkConfig): PaymentService?

    fun release()
}
