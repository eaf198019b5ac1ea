package com.quateno.bean.pay;

/**
 * 预支付结果:订单号与支付参数
 */
public class BN_PayInfo {
    private String orderNo;
    private Object payData;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Object getPayData() {
        return payData;
    }

    public void setPayData(Object payData) {
        this.payData = payData;
    }
}
