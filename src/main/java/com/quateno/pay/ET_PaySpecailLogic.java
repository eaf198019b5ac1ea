/*
 * EventBus payment event carrying a task id and an optional payId, so subscribers can tell which
 * payment outcome was posted.
 */
package com.quateno.pay;

import com.common.android.library_common.util_common.eventtype.BaseEventType;

import java.util.UUID;

public class ET_PaySpecailLogic extends BaseEventType {
    /**
     * Each id is the hashCode of a random UUID, so the values change on every process start and
     * must not be stored; two ids could collide, though that is unlikely.
     */
    public static final int TASKID_PAY_GIVE_UP = UUID.randomUUID().hashCode();
    public static final int TASKID_H5_PAY_END = UUID.randomUUID().hashCode();
    public static final int TASKID_PAY_END = UUID.randomUUID().hashCode();
    public static final int TASKID_WEIXIN_PAY = UUID.randomUUID().hashCode();
    public static final int TASKID_WEIXIN_PAY_FAIL = UUID.randomUUID().hashCode();
    /**
     * Neither constructor sets orderId; only payId is filled by the two-argument form.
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

    public ET_PaySpecailLogic(int taskId, String payId) {
        this.taskId = taskId;
        this.payId = payId;
    }
}
