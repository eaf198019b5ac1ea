package com.quateno.bean.pay.hm;

/**
 * 预支付参数
 */
public class HM_PrePay {
    private String productItemId;
    private int count;
    private double price;

    public String getProductItemId() {
        return productItemId;
    }

    public void setProductItemId(String productItemId) {
        this.productItemId = productItemId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
