/*
 * Bare constants for payment progress, with no fields or methods attached.
 */
package com.obrovan.core.mlpay.common.callback;

/** States of a payment told to the screen. */
public enum MlPayStatus {
    PAY_SUCCESS,
    PAY_PENDING,
    PAY_UP_RESULT
}
