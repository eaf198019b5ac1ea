package com.quateno.pay;

/**
 * 支付渠道
 */
public enum PayChannel {
    WEIXIN
}
