package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

/**
 * Declares no ids of its own. The constructor stores whatever id the caller passes.
 */
public class ET_MySpecialLogic extends ET_SpecialLogic {

    public ET_MySpecialLogic(int taskId) {
        this.taskId = taskId;
    }

}
