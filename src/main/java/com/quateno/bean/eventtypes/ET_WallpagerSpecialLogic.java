/*
 * Wallpaper signals for tag selection, item click, collect, download, share, catalog refresh, the
 * more dialog and the next item. Each can carry a position, tag value, wallpaper id and the dymaic
 * flag.
 */
package com.quateno.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_WallpagerSpecialLogic extends ET_SpecialLogic {
    /**
     * This is separate from the same-named constants in the category and ring classes, and each
     * holds its own random value.
     */
    public static final int TASKID_SELECT_TAG_ID = UUID.randomUUID().hashCode();
    public static final int TASKID_WALL_ITEM_CLICK = UUID.randomUUID().hashCode();
    public static final int TASKID_WALL_ITEM_COLLECT = UUID.randomUUID().hashCode();
    public static final int TASKID_WALL_ITEM_DOWNLOAD = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_WALL_CATELOG = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_MORE_DIALOG = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_NEXT_ITEM = UUID.randomUUID().hashCode();
    public static final int TASKID_WALL_ITEM_COLLECT_REFRESH = UUID.randomUUID().hashCode();
    public static final int TASKID_WALL_ITEM_SHARE = UUID.randomUUID().hashCode();


    /**
     * Defaults to false. The string fields default to null and pos defaults to 0 until the sender
     * sets them.
     */
    public boolean dymaic;
    public int pos;
    public String tagValue;
    public String wallPagerId;

    public ET_WallpagerSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
