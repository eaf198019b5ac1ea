/*
 * Event object for home screen logic, carrying a task id, a position and a volume flag.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.BaseEventType;

import java.util.UUID;

public class ET_HomeSpecialLogic extends BaseEventType {
    public int pos;
    public boolean volOpen;

    public ET_HomeSpecialLogic(int taskid){
        this.taskId=taskid;
    }
    /**
     * Each id is the hash of a random UUID, fixed at class initialization. Values change on every
     * launch, and because hashes can collide, distinct ids are only very likely.
     */
    public static final int TASKID_CHANGE_TOP_TAB= UUID.randomUUID().hashCode();
    public static final int TASKID_SEND_PAY_REQUEST= UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_USER_DATA= UUID.randomUUID().hashCode();
    public static final int  TASKID_REFRESH_VOL_SET=UUID.randomUUID().hashCode();
}
