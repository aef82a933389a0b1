/*
 * A mutable holder of one purchase's id, token and product id, all starting as null.
 */
package com.obrovan.core.mlpay.googlepay.repository

/**
 * The purchase part of a pay result report, sent as one JSON text in its "data" field.
 */
class UpResultRequestData {
    var google_pay_id: String? = null
    var google_pay_token: String? = null
    var google_pay_product_id: String? = null
}
