/*
 * Plain event payload pairing a source page identifier with a task id.
 */
package com.common.android.library_common.util_common.eventtype;

public class ET_SpecialLogic {

    public int fromPageIdentity;

    //任务id
    public int taskId;
}
