/*
 * A plain holder of one store product id, null until setProductId is called.
 */
package com.obrovan.core.mlpay.common.bean;

/** A product as a pay channel sells it: its store product id. */
public class BaseProductInfo {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
