/*
 * Server time as a long, with no accessor.
 */
package com.quateno.bean.system;

/**
 * 服务器时间
 */
public class BN_Time {
    private long time;
}
