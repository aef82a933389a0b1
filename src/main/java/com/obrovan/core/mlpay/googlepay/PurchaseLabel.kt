/*
 * Formats a purchase as two of its values joined by a colon.
 */
package com.obrovan.core.mlpay.googlepay

import com.android.billingclient.api.Purchase

internal val PurchaseLabel: (Purchase) -> CharSequence = { "${it.OooO0O0()}:${it.OooO0o()}" }
