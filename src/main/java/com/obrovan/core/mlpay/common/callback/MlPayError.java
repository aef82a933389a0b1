/*
 * Payment failure kinds as bare constants with no fields, so the constant alone identifies a
 * failure.
 */
package com.obrovan.core.mlpay.common.callback;

/** Where a payment failed; the name leads the error message. */
public enum MlPayError {
    PAY_INIT_ERROR,
    PAY_ORDER_ERROR,
    PAY_NOT_SUPPORT_ERROR,
    PAY_SLING_ERROR,
    PAY_PRODUCT_ASYNC_ERROR,
    PAY_UP_RESULT_ERROR,
    PAY_ERROR
}
