/*
 * Holds one data-refresh id, and the constructor stores the given id in the inherited taskId
 * field.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_Find extends ET_SpecialLogic {
    public static final int TASKID_FIND_DATA_REFRESH = UUID.randomUUID().hashCode();

    public ET_Find(int taskId) {
        this.taskId = taskId;
    }
}
