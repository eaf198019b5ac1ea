/*
 * Ring signals for setting a phone ring, alarm or collect, for sound play, start, pause, stop and
 * success, for video success, tag selection and page changes. Payload covers positions, a hidden
 * flag, a collection flag, sound details, a tag and a contact id.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_RingSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_SET_PHONE_RING_FOR_SOMEONE = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_PHONE_RING = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_RING = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_NAOZHONG = UUID.randomUUID().hashCode();
    public static final int TASKID_SET_COLLECT = UUID.randomUUID().hashCode();
    public static final int TASKID_SOUND_PLAY = UUID.randomUUID().hashCode();
    public static final int TASKID_SOUND_START = UUID.randomUUID().hashCode();
    public static final int TASKID_SOUND_PAUSE = UUID.randomUUID().hashCode();
    public static final int TASKID_SOUND_STOP = UUID.randomUUID().hashCode();
    public static final int TASKID_SOUND_SET_SUCCESS = UUID.randomUUID().hashCode();
    public static final int TASKID_VIDEO_SET_SUCCESS = UUID.randomUUID().hashCode();
    public boolean collection;
    /**
     * This is separate from the same-named constants in the category and wallpaper classes, and
     * each has its own random value.
     */
    public static final int TASKID_SELECT_TAG_ID = UUID.randomUUID().hashCode();
    public static final int TASKID_RING_LIST_PAGE_SELECT = UUID.randomUUID().hashCode();

    public static final int TASKID_RING_HOME_PAGE_PAUSE = UUID.randomUUID().hashCode();

    /**
     * A plain int separate from the inherited taskId. Nothing here sets it, so it stays 0 unless a
     * sender assigns it.
     */
    public int currentTaskId;
    /**
     * -1 marks that no page position was given, so a receiver can tell this apart from page 0. pos
     * and playPos default to 0 with no such marker.
     */
    public int pagePos = -1;
    public int pos;
    public boolean hidden;
    public int playPos;
    /**
     * soundId, soundName, soundUrl, cover, tagValue and contactId all start null until the sender
     * fills them.
     */
    public String soundId;
    public String soundName;
    public String soundUrl;
    public String cover;
    public String tagValue;
    public String contactId;

    public ET_RingSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
