/*
 * Returns selected contacts as a JSON string. isRing defaults to true.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_SelectContactSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_SELECT_CONTACTS = UUID.randomUUID().hashCode();

    public boolean isRing = true;
    public String contactJson;

    public ET_SelectContactSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
