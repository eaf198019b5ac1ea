package com.common.android.library_common.devDownload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

//下载任务添加前的检查
public class DownloadHelper {
	public static final int ERROR_NO_SDCARD = 1;
	public static final int ERROR_SDCARD_RW = 2;
	public static final int ERROR_MORE_TASK = 3;

	public interface PreDownloadStatusListener {
		void notFoundSDCard(int errorCode, String errorInfo);

		void sdCardCannotWriteOrRead(int errorCode, String errorInfo);

		void moreTaskCount(int errorCode, String errorInfo);
	}

	/**
	 * Checks the target directory and the number of running tasks, then starts the download.
	 * A failed check is reported to the listener (when given) and nothing is downloaded.
	 */
	public static void addNewTask(Context context, DLFileInfo info, PreDownloadStatusListener listener) {
		// A missing info or url returns quietly, even when a listener is given.
		if (info == null || TextUtils.isEmpty(info.getFileUrl())) {
			return;
		}
		// An empty directory is reported as a missing SD card.
		if (TextUtils.isEmpty(info.getFilePath())) {
			if (listener != null) listener.notFoundSDCard(ERROR_NO_SDCARD, "no download directory");
			return;
		}
		File dir = new File(info.getFilePath());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// mkdirs may have failed, so the directory is checked here before it is used.
		if (!dir.isDirectory() || !dir.canWrite()) {
			if (listener != null) listener.sdCardCannotWriteOrRead(ERROR_SDCARD_RW, "cannot write " + dir);
			return;
		}
		DownloadManager manager = DownloadManager.getInstance(context);
		// The count includes queued tasks, so 5 may be counted while only 3 download at once.
		if (manager.getRunningCount() >= DownloadManager.MAX_TASK_COUNT) {
			if (listener != null) listener.moreTaskCount(ERROR_MORE_TASK, "too many downloads");
			return;
		}
		manager.addTask(info);
	}
}
