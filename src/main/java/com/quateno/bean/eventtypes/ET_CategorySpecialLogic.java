/*
 * Carries category-list signals. After construction the sender can fill in a tag value, a video id
 * and a position, while the constructor sets only taskId.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_CategorySpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_CATEGORY_REFRESH = UUID.randomUUID().hashCode();
    /**
     * This is separate from the same-named constants in the ring and wallpaper classes, and each
     * holds its own random value.
     */
    public static final int TASKID_SELECT_TAG_ID = UUID.randomUUID().hashCode();
    public static final int TASKID_FOLLOW_REFRESH = UUID.randomUUID().hashCode();
    public String tagValue;
    public String videoId;
    public int pos;

    public ET_CategorySpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
