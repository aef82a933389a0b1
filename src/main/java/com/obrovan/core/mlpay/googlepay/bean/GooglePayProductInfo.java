/*
 * Adds Play's store price to a BaseProductInfo as a display string, an amount in micros and a
 * currency code. These are the three price arguments that GooglePayRepository.billingPay takes.
 */
package com.obrovan.core.mlpay.googlepay.bean;

import com.obrovan.core.mlpay.common.bean.BaseProductInfo;

/** A Google Play product with the price Play gives for it. */
public class GooglePayProductInfo extends BaseProductInfo {
    private String googlePrice;
    /**
     * Micros are millionths of the currency unit, so a price of 4.99 is stored as 4990000. The
     * field is boxed, so null means no price was set.
     */
    private Long googlePriceAmountMicros;
    private String googlePriceCurrencyCode;

    public String getGooglePrice() {
        return googlePrice;
    }

    public void setGooglePrice(String googlePrice) {
        this.googlePrice = googlePrice;
    }

    public Long getGooglePriceAmountMicros() {
        return googlePriceAmountMicros;
    }

    public void setGooglePriceAmountMicros(Long googlePriceAmountMicros) {
        this.googlePriceAmountMicros = googlePriceAmountMicros;
    }

    public String getGooglePriceCurrencyCode() {
        return googlePriceCurrencyCode;
    }

    public void setGooglePriceCurrencyCode(String googlePriceCurrencyCode) {
        this.googlePriceCurrencyCode = googlePriceCurrencyCode;
    }
}
