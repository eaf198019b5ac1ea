package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Update signals for refresh and download progress, carrying integer result, total size and
 * progress values.
 */
public class ET_Update extends ET_SpecialLogic {
    public static final int TASKID_REFRESH= UUID.randomUUID().hashCode();
    public static final int TASKID_DOWNLOAD_REFRESH= UUID.randomUUID().hashCode();

    public int result;
    /**
     * These are int values, so a size above 2,147,483,647 cannot be held.
     */
    public int fileTotalSize;
    public int progress;

    public ET_Update(int taskId) {
        this.taskId = taskId;
    }
}
