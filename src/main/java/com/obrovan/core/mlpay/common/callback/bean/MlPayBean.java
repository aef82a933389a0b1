/*
 * A mutable holder passed to payment callbacks. Every field is a nullable String that starts null
 * and is set one at a time.
 */
package com.obrovan.core.mlpay.common.callback.bean;

/** What a payment callback is told: channel, product, server and store order, and the outcome text. */
public class MlPayBean {
    private String payType;
    private String productId;
    /**
     * PayRetryService adds a bean only when no pending bean matches both outTradeNo and orderId,
     * but it removes entries that match either one. A success with a null outTradeNo therefore
     * clears every pending bean whose outTradeNo is also null.
     */
    private String outTradeNo;
    private String orderId;
    private String errorMsg;
    private String msg;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
