/*
 * Event that only stores one of two task ids in the inherited taskId field.
 */
package com.common.android.library_common.util_common.eventtype;

import java.util.UUID;

public class ET_WindowTouch extends ET_Base {

	/**
	 * Both ids are random UUID hashes, so they change on every process start and should only be
	 * compared within one run.
	 */
	public static final int TASK_TOUCH_WINDOW = UUID.randomUUID().hashCode();
	public static final int TASK_REMOVE_TOUCH_WINDOW = UUID.randomUUID().hashCode();

	public ET_WindowTouch(int taskId) {
		this.taskId = taskId;
	}
}
