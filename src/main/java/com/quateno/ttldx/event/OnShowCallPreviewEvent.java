/*
 * Event asking for the incoming-call preview to be shown or not, with a read-only flag fixed at
 * construction.
 */
package com.quateno.ttldx.event;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

/**
 * 显示来电预览事件
 */

public class OnShowCallPreviewEvent extends ET_SpecialLogic {

    private boolean isPreview = false;   // 是否显示预览

    public OnShowCallPreviewEvent(boolean isPreview){
        this.isPreview = isPreview;
    }

    public boolean isPreview() {
        return isPreview;
    }
}
