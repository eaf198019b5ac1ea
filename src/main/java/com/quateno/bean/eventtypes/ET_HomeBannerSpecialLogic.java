/*
 * Reports that banner loading has finished, with either the op list or an exception description
 * assigned after construction.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;
import com.quateno.bean.op.BN_OpVo;

import java.util.List;
import java.util.UUID;

public class ET_HomeBannerSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_LOAD_FINISH = UUID.randomUUID().hashCode();

    public ET_HomeBannerSpecialLogic(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Both payload fields stay null unless the sender assigns them, since nothing in this class
     * fills them.
     */
    public String exceptionDesc;
    public List<BN_OpVo> op;
}
