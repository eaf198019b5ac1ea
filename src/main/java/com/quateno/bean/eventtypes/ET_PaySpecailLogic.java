/*
 * Payment result signals: give up, H5 end, end, TASKID_WEIXIN_PAY and its failure. Each carries a
 * public orderId and a payId that is private behind a getter and setter.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_PaySpecailLogic extends ET_SpecialLogic {
    public static final int TASKID_PAY_GIVE_UP = UUID.randomUUID().hashCode();
    public static final int TASKID_H5_PAY_END = UUID.randomUUID().hashCode();
    public static final int TASKID_PAY_END = UUID.randomUUID().hashCode();
    public static final int TASKID_WEIXIN_PAY = UUID.randomUUID().hashCode();
    public static final int TASKID_WEIXIN_PAY_FAIL = UUID.randomUUID().hashCode();


    /**
     * Starts null, and neither constructor sets it.
     */
    public String orderId;

    private String payId;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public ET_PaySpecailLogic(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Same as the one-argument constructor followed by setPayId; orderId still starts null.
     */
    public ET_PaySpecailLogic(int taskId, String payId) {
        this.taskId = taskId;
        this.payId = payId;
    }
}
