/*
 * Names the two channels the pay code can choose between.
 */
package com.obrovan.core.mlpay.common.bean;

/** The pay channels the pay SDK can hold a service for. */
public enum BasePayEnum {
    GOOGLE,
    CUSTOM
}
