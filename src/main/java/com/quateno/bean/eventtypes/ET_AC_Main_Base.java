/*
 * Defines the id for a device-refresh signal. The constructor stores the caller's id in the
 * inherited taskId field.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_AC_Main_Base extends ET_SpecialLogic {
    /**
     * The value is a random UUID hash taken once at class load. It changes every launch and is not
     * a compile-time constant, so compare it with == rather than using it as a switch case label.
     */
    public static final int TASKID_REFRESH_DEVICE = UUID.randomUUID().hashCode();

    public ET_AC_Main_Base(int taskId) {
        this.taskId = taskId;
    }
}
