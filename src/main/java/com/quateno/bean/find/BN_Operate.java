/*
 * An operations slot as received: its code and its list of content groups, each with an image and
 * a navigate target. Both fields are read-only.
 */
package com.quateno.bean.find;

import java.io.Serializable;
import java.util.List;

/**
 * 运营位:code为运营位编号,内容组列表
 */
public class BN_Operate implements Serializable {
    private String code;
    private List<GcOperationContentGroupResponseListBean> gcOperationContentGroupResponseList;

    public String getCode() {
        return code;
    }

    public List<GcOperationContentGroupResponseListBean> getGcOperationContentGroupResponseList() {
        return gcOperationContentGroupResponseList;
    }
}
