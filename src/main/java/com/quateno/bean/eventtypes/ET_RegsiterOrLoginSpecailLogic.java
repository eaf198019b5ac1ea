/*
 * Carries register-complete, login-complete and logout ids with no payload, so taskId alone tells
 * them apart.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 描述：注册或者登录时候的事件感知
 */
public class ET_RegsiterOrLoginSpecailLogic extends ET_SpecialLogic {
    public static final int TASKID_REGISTER_COMPLETE = UUID.randomUUID().hashCode();
    public static final int TASKID_LOGIN_COMPLETE = UUID.randomUUID().hashCode();
    public static final int TASKID_LOGOUT = UUID.randomUUID().hashCode();


    public ET_RegsiterOrLoginSpecailLogic(int taskId) {
        this.taskId = taskId;
    }

}
