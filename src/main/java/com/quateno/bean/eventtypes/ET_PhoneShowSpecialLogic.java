/*
 * Phone-show signals for item clicks, guides, setting a show or ring for all contacts or for one
 * contact, opening the default app, and success. A position and a string page source can be
 * attached.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_PhoneShowSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_SHOW_ITEM_CLICK = UUID.randomUUID().hashCode();
    public static final int TASKID_AUTO_SET_SHOW_GUIDE = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_SHOW_FOR_ALL = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_RING_FOR_ALL = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_SHOW_FOR_SOMEONE = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_RING_FOR_SOMEONE = UUID.randomUUID().hashCode();
    public static final int TASKID_TRANSPARNT_GUIDE_1 = UUID.randomUUID().hashCode();
    public static final int TASKID_AUTO_OPEN_DEFAULT_APP = UUID.randomUUID().hashCode();
    public static final int TASKID_FUN_SET_SUCCESS = UUID.randomUUID().hashCode();

    public int pos;
    /**
     * A free-form string, separate from the integer page identity that the second constructor
     * stores.
     */
    public String pageSource;

    public ET_PhoneShowSpecialLogic(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Also writes the inherited fromPageIdentity field. The one-argument constructor leaves that
     * field at the base class's value.
     */
    public ET_PhoneShowSpecialLogic(int taskId, int pageIdentity) {
        this.taskId = taskId;
        fromPageIdentity = pageIdentity;
    }
}
