/*
 * Holds one upload-success id, and the constructor stores the given id in the inherited taskId
 * field.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_LocalVideo extends ET_SpecialLogic {
    public static final int TASKID_UPLOAD_SUCCESS = UUID.randomUUID().hashCode();

    public ET_LocalVideo(int taskId) {
        this.taskId = taskId;
    }
}
