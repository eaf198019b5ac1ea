/*
 * Event object carrying a task id, optional page, child and platform numbers, and two flags; the
 * task id tells receivers which action is requested.
 */
package com.quateno.bean;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_AC_Main_SpecialLogic extends ET_SpecialLogic {
    /**
     * Each id is a random hash made once when the class loads, so the values change between runs;
     * compare only against these constants and never persist them.
     */
    public static final int TASKID_CHANGE_TAB = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_BOTTOM_TRANSPARENT = UUID.randomUUID().hashCode();
    public static final int TASKID_CHECK_PRIVATE_DIALOG = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_HOT_LAUNCHER_AD = UUID.randomUUID().hashCode();
    public static final int TASKID_CHECK_HOME_PERMISSION = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_AD_CONFIG = UUID.randomUUID().hashCode();


    public int pagePos = 0;
    public int childPos = 0;
    public int platform = 0;

    public boolean bottomShow;
    public boolean showRedPoint;

    public ET_AC_Main_SpecialLogic(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Also sets platform; the one-argument constructor leaves it at 0.
     */
    public ET_AC_Main_SpecialLogic(int taskId, int platform) {
        this.taskId = taskId;
        this.platform = platform;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }
}
