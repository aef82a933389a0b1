package com.obrovan.core.mlpay.googlepay

/**
 * Used where a consume result is required but no follow-up is wanted.
 */
internal val ConsumeResultCallback: (Boolean) -> Unit = ::handleConsumeResult

// The consume result is ignored.
private fun handleConsumeResult(success: Boolean) {
}
