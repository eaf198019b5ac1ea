/*
 * Event object for clean actions. Its only constructor stores a task id in the taskId field
 * inherited from ET_SpecialLogic. It also defines fixed event codes from 600 upward and four task
 * ids computed when the class initialises.
 */
package com.quateno.bean.clean;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_Clean extends ET_SpecialLogic {
    /** 电池完成省电*/
    public static final int EVENT_BATTERY = 600;
    public static final int EVENT_TEMPERATURE = 601;
    public static final int EVENT_PHONE_BOOST = 602;
    public static final int EVENT_PHONE_CLEAN_SUCCESS = 604;

    public static final int EVENT_RED_PACKET = 605;
    public static final int EVENT_NET_SPEED = 606;
    public static final int EVENT_WE_CHAT_DELETE = 607;
    public static final int EVENT_WE_CHAT_CLEAN_SCAN_CHANGE = 608;
    public static final int EVENT_FLOAT_PERMISSION = 609;

    /**
     * Each id is the hashCode of a fresh random UUID made at class initialisation, so the values
     * change on every run and must not be stored or hardcoded. Because they are not compile-time
     * constants, they also cannot be used as switch case labels.
     */
    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();
    public static final int TASKID_CLOSE_MENU = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_CLEAN_BTN = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_SELECT_SIZE = UUID.randomUUID().hashCode();

    public ET_Clean(int taskId) {
        this.taskId = taskId;
    }
}
