/*
 * Event object for avatar screen logic: the constructor stores the task id in the inherited
 * taskId, and pos carries a list position.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.BaseEventType;

import java.util.UUID;

public class ET_AvatorSpecialLogic extends BaseEventType {
    public int pos;
    public ET_AvatorSpecialLogic(int taskid){
        this.taskId=taskid;
    }

    /**
     * Derived from a random UUID when the class initializes, so it is stable within one process
     * but differs between launches and must not be persisted.
     */
    public static final int TASKID_AVATOR_REQUEST_AD= UUID.randomUUID().hashCode();

}
