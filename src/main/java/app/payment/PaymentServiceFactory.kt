package app.payment

import app.network.NetworkConfig

interface PaymentServiceFactory {

    /**
     * A null class is accepted; the return type is the base service, not T.
     */
    fun <T : PaymentService> create(clazz: Class<T>?, config: NetworkConfig): PaymentService

    fun release()
}
