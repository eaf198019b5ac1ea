/*
 * Recommendation signals for flying up, finger animation and pausing video, with two boolean
 * flags.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_RecommendSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_FLYING_UP = UUID.randomUUID().hashCode();
    public static final int TASKID_CLOSE_FINGER_ANIM = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_FINGER_ANIM = UUID.randomUUID().hashCode();
    public static final int TASKID_PAUSE_VIDEO = UUID.randomUUID().hashCode();
    /**
     * pause defaults to true, so a pause event built without touching it asks for a pause, while
     * pageHidden defaults to false.
     */
    public boolean pause = true;
    public boolean pageHidden;

    public ET_RecommendSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
