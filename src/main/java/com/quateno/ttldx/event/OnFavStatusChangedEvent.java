/*
 * Event carrying a video's id, its new favourite state and, optionally, the video item itself.
 */
package com.quateno.ttldx.event;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;
import com.quateno.bean.BaseVideoItem;

/**
 * 收藏状态改变事件
 */

public class OnFavStatusChangedEvent extends ET_SpecialLogic {

    public String videoId;
    public boolean newStatus;
    public BaseVideoItem mVideoItem;
    /**
     * With this constructor mVideoItem stays null, so receivers that read the item must handle
     * null.
     */
    public OnFavStatusChangedEvent(String videoId, boolean newStatus){
        this.videoId = videoId;
        this.newStatus = newStatus;
    }

    /**
     * Same as the two-argument constructor, but also keeps the given item; the item may still be
     * null if null is passed.
     */
    public OnFavStatusChangedEvent(String videoId, boolean newStatus, BaseVideoItem videoItem){
        this.videoId = videoId;
        this.newStatus = newStatus;
        mVideoItem = videoItem;
    }
}
