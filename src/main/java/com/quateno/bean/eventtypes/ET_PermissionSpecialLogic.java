package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Permission and sound signals. A sound event carries an int resRaw and a loop flag.
 */
public class ET_PermissionSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_AUTO_CHECK_FAIL = UUID.randomUUID().hashCode();
    public static final int TASKID_ACCESSIBILTY_OPEN_SUCCESS = UUID.randomUUID().hashCode();
    public static final int TASKID_ACCESSIBILTY_FORWARD = UUID.randomUUID().hashCode();
    /**
     * This and TASKID_ACCESSIBILTY_OPEN_SUCCESS hold different random values, so the sender and
     * receiver must use the same spelling.
     */
    public static final int TASKID_ACCESSIBLITY_OPEN_SUCCESS = UUID.randomUUID().hashCode();
    public static final int TASKID_STOP_SOUND_PLAY = UUID.randomUUID().hashCode();
    public static final int TASKID_PLAY_SOUND = UUID.randomUUID().hashCode();


    /**
     * Defaults to true, so looping applies unless the sender clears it.
     */
    public boolean loop = true;
    public int resRaw;

    public ET_PermissionSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
