/*
 * Event types for the end of an ad countdown, carrying which ad position finished; the position
 * constants run from 0 to 3.
 */
package com.quateno.ttldx.event;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

/**
 * 广告倒计时结束事件
 */
public class OnAdCountDownFinishEvent extends ET_SpecialLogic {

    /**
     * 推荐广告
     */
    public static final int AD_POSITION_RECOMMEND = 0;
    /**
     * 分类广告
     */
    public static final int AD_POSITION_CATEGORY = 1;
    /**
     * 铃声广告
     */
    public static final int AD_POSITION_RING = 2;
    /**
     * 闹钟广告
     */
    public static final int AD_POSITION_ALARM_CLOCK = 3;

    /**
     * Defaults to AD_POSITION_RECOMMEND (0), but the only constructor always overwrites it with
     * the given value.
     */
    public int mAdPosition = AD_POSITION_RECOMMEND;

    /**
     * Stores the argument as it is, without checking that it is one of the four AD_POSITION_
     * constants.
     */
    public OnAdCountDownFinishEvent(int adPosition){
        this.mAdPosition = adPosition;
    }
}
