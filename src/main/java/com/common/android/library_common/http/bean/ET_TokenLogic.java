/*
 * An EventBus event type for token and network trouble, built with one of three task ids and an
 * optional error text.
 */
package com.common.android.library_common.http.bean;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Event posted when the token is invalid or missing, or the network answered badly.
 */
public class ET_TokenLogic extends ET_SpecialLogic {
    /**
     * Each id is a random hash made when the class loads, so values differ between runs and must
     * be compared by constant, never stored.
     */
    public static final int TASKID_TOKEN_INVALIDE = UUID.randomUUID().hashCode();
    public static final int TASKID_TOKEN_LESS = UUID.randomUUID().hashCode();
    public static final int TASKID_NETWORK_INVALIDE = UUID.randomUUID().hashCode();

    private String errorDesc;

    public ET_TokenLogic(int taskId) {
        this.taskId = taskId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
