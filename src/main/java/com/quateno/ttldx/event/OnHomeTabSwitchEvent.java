/*
 * Event for a home tab switch, carrying whether the page being opened needs playback paused.
 */
package com.quateno.ttldx.event;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

/**
 * <pre>
 *     desc   : 首页Tab切换事件
 * </pre>
 */
public class OnHomeTabSwitchEvent extends ET_SpecialLogic {

    /**
     * Public and never set by the constructor, so it is false unless a sender assigns it.
     */
    public boolean hidden;
    private boolean isNeedPause = false;    //全局状态：跳转页面-是否是需要暂停的

    /**
     * isNeedPause can also be changed after construction through setNeedPause.
     */
    public OnHomeTabSwitchEvent(boolean isNeedPause){
        this.isNeedPause = isNeedPause;
    }

    public boolean isNeedPause() {
        return isNeedPause;
    }

    public void setNeedPause(boolean needPause) {
        isNeedPause = needPause;
    }
}
