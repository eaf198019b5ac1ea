/*
 * Gathers ids for many home-page tasks: message list, person info, token check, launch picture,
 * contacts, statistics, wallpaper and call-show setting, download log and events. Payload is a
 * video bean plus four strings.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;
import com.quateno.bean.VideoBean;

import java.util.UUID;

public class ET_HomePageDataSpecailLogic extends ET_SpecialLogic {

    /**
     * Like every id here, this is a random hash fixed at class load. It differs between runs, so
     * it must not be stored or sent out as an identifier.
     */
    public static final int TASKID_FETCH_MESSAGE_LIST = UUID.randomUUID().hashCode();

    public static final int TASKID_FETCH_PERSON_INFO = UUID.randomUUID().hashCode();

    public static final int TASKID_REFRESH_END = UUID.randomUUID().hashCode();

    /**
     * 检查token过期
     */
    public static final int TASKID_CHECK_TOKEN = UUID.randomUUID().hashCode();

    /**
     * 获取开屏图片
     */
    public static final int TASKID_LAUNCH_PIC = UUID.randomUUID().hashCode();

    /**
     * 读取通讯录
     */
    public static final int TASKID_READ_CONTACTS = UUID.randomUUID().hashCode();
    public static final int TASKID_SERVER_STATICS = UUID.randomUUID().hashCode();
    public static final int TASKID_FIND_DATA_STRUCT = UUID.randomUUID().hashCode();

    public static final int TASKID_SET_WALLPAGER = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_CALL_SHOW = UUID.randomUUID().hashCode();

    public static final int TASKID_ADD_DOWNLOAD_LOG = UUID.randomUUID().hashCode();

    public static final int TASKID_ADD_EVENT = UUID.randomUUID().hashCode();

    /**
     * This stays null unless a sender sets it, so receivers should not assume a video is attached.
     */
    public VideoBean mVideoBean;

    /**
     * The type, key, value and imageid strings all start null. Which of them are filled depends on
     * the task id the sender chose.
     */
    public String type;
    public String key;
    public String value;
    public String imageid;

    public ET_HomePageDataSpecailLogic(int taskId) {
        this.taskId = taskId;
    }

}
