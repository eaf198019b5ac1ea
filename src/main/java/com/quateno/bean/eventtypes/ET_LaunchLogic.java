/*
 * Holds one finish-page id, and the constructor stores the given id in the inherited taskId field.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_LaunchLogic extends ET_SpecialLogic {
    public static final int TASKID_FINISH_PAGE = UUID.randomUUID().hashCode();

    public ET_LaunchLogic(int taskId) {
        this.taskId = taskId;
    }
}
