/*
 * A factory function that builds a new PayRepository from the stored NetworkConfig each time it is
 * invoked.
 */
package com.obrovan.core.mlpay.googlepay

import com.obrovan.core.mlpay.googlepay.repository.PayRepository
import app.network.NetworkConfig

internal class PayRepositoryProvider(private val config: NetworkConfig) : () -> PayRepository {
    override fun invoke(): PayRepository = PayRepository(config)
}
