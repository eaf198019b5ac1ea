/*
 * Request parameters for a user action log: content type, content id and action type as strings,
 * on top of the BN_ParamsBase fields. All three have setters only.
 */
package com.quateno.bean.my.hm;

import com.quateno.bean.httpparams.BN_ParamsBase;

/**
 * 用户内容行为日志参数
 */
public class HM_UserLog extends BN_ParamsBase {
    private String contentType;
    private String contentId;
    private String actionType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
