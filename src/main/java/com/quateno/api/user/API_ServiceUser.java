/*
 * User network calls; here only a paged user video list.
 */
package com.quateno.api.user;

import android.content.Context;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.ProgressSubscriber;
import com.quateno.api.API_Base;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.VideoData;

import rx.subjects.PublishSubject;

/**
 * 用户相关接口
 */
public class API_ServiceUser extends API_Base {

    /**
     * 用户视频列表(分页);服务端没有单独的用户视频接口,使用首页视频列表
     */
    public static void getVideoList(Context mContext, int page, int size, ProgressSubscriber<VideoData> subscriber,
                                    boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Passes every argument unchanged to the home recommend-video request, so the subscriber
        // gets the same VideoData pages under the same refresh flag and lifecycle subject.
        API_ServiceHome.getRecommendVideoList(mContext, page, size, subscriber, forceRefresh, lifecycleSubject);
    }
}
