/*
 * Pay channels, each with a string key; Google billing is the only one.
 */
package com.core.pay.billing.bean

enum class PayType(val key : String) {
    GOOGLEBILLING("googlebilling")
}
