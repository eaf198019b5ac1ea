/*
 * A refresh signal whose type field picks a screen, using the TYPE_ values 0, 1 and 2.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_EngageAd extends ET_SpecialLogic {
    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();
    public static final int TYPE_HOME = 0;
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_RING = 2;

    /**
     * Left unset, this stays 0, which matches TYPE_HOME.
     */
    public int type;

    public ET_EngageAd(int taskId) {
        this.taskId = taskId;
    }
}
