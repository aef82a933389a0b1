/*
 * The field names keep snake_case, so a parser that maps by field name reads the keys product_id,
 * out_trade_no and price directly. Each value is null until set.
 */
package com.obrovan.core.mlpay.common.bean;

/** A server order for one product: its trade number and price. */
public class CommonOrderInfo {
    private String product_id;
    private String out_trade_no;
    /**
     * The price is kept as text, so any parsing or arithmetic is up to the caller.
     */
    private String price;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
