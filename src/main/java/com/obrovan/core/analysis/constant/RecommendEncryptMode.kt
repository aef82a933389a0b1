/*
 * Encryption choices, each mapped to a numeric string code.
 */
package com.obrovan.core.analysis.constant

enum class RecommendEncryptMode(val value: String) {
    AES("1"),
    RSA("2")
}
