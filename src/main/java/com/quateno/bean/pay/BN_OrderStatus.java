/*
 * Order status carried as a single int, with a getter and a setter.
 */
package com.quateno.bean.pay;

/**
 * 订单状态
 */
public class BN_OrderStatus {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
