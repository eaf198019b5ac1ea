/*
 * Personal-center events with ids for mobile binding, password reset, nickname, sex, icon and the
 * ID card steps. The two-argument constructor also fills newNicknameOrSex. params1 and params2
 * start as empty strings, while the other string fields start null.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 描述：个人中心相连页面的事件传递
 */
public class ET_PersonSpecailLogic extends ET_SpecialLogic {
    /**
     * All ids are random hashes fixed at class load, so receivers must compare against these
     * constants and not against stored numbers.
     */
    public static final int TASKID_BIND_MOBILE_COMPLETE = UUID.randomUUID().hashCode();
    public static final int TASKID_RESET_PWD = UUID.randomUUID().hashCode();
    public static final int TASKID_MODIFY_NICKNAME = UUID.randomUUID().hashCode();
    public static final int TASKID_MODIFY_SEX = UUID.randomUUID().hashCode();
    public static final int TASKID_MODIFY_ICON = UUID.randomUUID().hashCode();
    public static final int TASKID_UPDATE_IDCARD_INPUT = UUID.randomUUID().hashCode();
    public static final int TASKID_DELETE_IDCARD = UUID.randomUUID().hashCode();
    public static final int TASKID_BIND_IDCARD = UUID.randomUUID().hashCode();

    /**
     * 实名认证页面关闭
     */
    public static final int TASKID_ID_CARD_CLOSE =  UUID.randomUUID().hashCode();

    /**
     *参数1
     */
    public String params1 = "";

    /**
     * 参数2
     */
    public String params2 = "";

    /**
     * One field serves both the nickname update and the sex update, so only taskId tells a
     * receiver which meaning applies.
     */
    public String newNicknameOrSex;

    public String userIcon;

    public String userNickname;

    public String mobile;

    public ET_PersonSpecailLogic(int taskId) {
        this.taskId = taskId;
    }

    /**
     * This is the only constructor that fills newNicknameOrSex. The other fields keep their
     * defaults.
     */
    public ET_PersonSpecailLogic(int taskId, String newNicknameOrSex) {
        this.taskId = taskId;
        this.newNicknameOrSex = newNicknameOrSex;
    }
}
