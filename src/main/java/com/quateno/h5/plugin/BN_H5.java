/*
 * Holds a task id computed once at class load from a random UUID hash, so its value differs on
 * each app start.
 */
package com.quateno.h5.plugin;

import java.util.UUID;

public class BN_H5 {
    //添加慢病信息
    public static final int TASKID_ADD_SLOW_DISEASE = UUID.randomUUID().hashCode();
}
