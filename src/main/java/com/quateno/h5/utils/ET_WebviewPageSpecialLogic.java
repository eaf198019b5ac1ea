/*
 * Carries an event for the H5 page: load finished, page title, load error or recharge page closed,
 * plus an optional title string that is set only by the two-argument constructor.
 */
package com.quateno.h5.utils;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * H5页面事件:加载完成、页面标题、加载出错、关闭充值页;其他taskId为页面类型
 */
public class ET_WebviewPageSpecialLogic extends ET_SpecialLogic {
    /**
     * Each id is a random hash code made when the class loads, so it differs between runs and
     * cannot be stored. Two ids could collide, including with a page-type id passed as taskId.
     */
    public static final int TASKID_WEBVIEW_LOAD_FINISH = UUID.randomUUID().hashCode();
    public static final int TASKID_WEBVIEW_GET_PAGE_TITLE = UUID.randomUUID().hashCode();
    public static final int TASKID_LOADING_WEBVIEWPAGE_ERROE = UUID.randomUUID().hashCode();
    public static final int TASKID_WEBVIEW_CLOSE_RECHARGE = UUID.randomUUID().hashCode();

    private String title;

    public ET_WebviewPageSpecialLogic(int taskId) {
        this.taskId = taskId;
    }

    public ET_WebviewPageSpecialLogic(int taskId, String title) {
        this.taskId = taskId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
