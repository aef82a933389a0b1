/*
 * Both fields are public and boxed, so either can be null when the reply lacks it.
 */
package com.obrovan.core.mlpay.googlepay.bean;

/** The server's answer to a reported purchase: its result code and the purchase state it saw (0 purchased). */
public class GoogleBillingPayResult {
    public Integer result_code;
    public Integer purchase_state;
}
