/*
 * Pairs a BN_AppVersion object with an updateStatus flag on top of BN_BaseObj; both fields have
 * plain getters and setters.
 */
package com.quateno.bean.system;

import com.common.android.library_common.http.bean.BN_BaseObj;

public class BN_AppVersionBody extends BN_BaseObj {
    private BN_AppVersion updateSetupVO;
    /**
     * Defaults to false, and nothing here ties it to whether updateSetupVO is null.
     */
    private boolean updateStatus;

    public BN_AppVersion getUpdateSetupVO() {
        return updateSetupVO;
    }

    public void setUpdateSetupVO(BN_AppVersion updateSetupVO) {
        this.updateSetupVO = updateSetupVO;
    }

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

}
