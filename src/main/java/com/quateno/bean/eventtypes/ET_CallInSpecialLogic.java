/*
 * Tags call signals with one of five ids: connect, disconnect, reject, accept and page finish. The
 * constructor only stores the chosen id in the inherited taskId field.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_CallInSpecialLogic extends ET_SpecialLogic {
    /**
     * Each id is drawn at random when the class loads, so never save it or hard-code its number.
     */
    public static final int TASKID_CALL_CONN = UUID.randomUUID().hashCode();
    public static final int TASKID_CALL_DISCONN = UUID.randomUUID().hashCode();
    public static final int TASKID_CALL_NOTIFITY_REJECT = UUID.randomUUID().hashCode();
    public static final int TASKID_CALL_NOTIFITY_ACCEPT = UUID.randomUUID().hashCode();
    public static final int TASKID_CALL_PAGE_FINISH = UUID.randomUUID().hashCode();

    public ET_CallInSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
