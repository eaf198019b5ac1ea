package com.common.android.library_common.devDownload;

import android.content.Context;

//下载工具(DLManager 版)
public class DLUtils {

	public static String getDownloadDir(Context context, String dirName) {
		return DL_Util.initPath(context, dirName);
	}

	/**
	 * Downloads url into dir as "<hex of url.hashCode()>.<fileType>"; the tag comes back in the
	 * DLMessage's file info.
	 */
	public static void download(Context context, String url, String fileType, String dir, String tag) {
		DLFileInfo info = new DLFileInfo();
		info.setFileUrl(url);
		info.setFileType(fileType);
		info.setFilePath(dir);
		info.setFileName(DL_Util.getFileName(url, fileType));
		info.setTag(tag);
		DownloadHelper.addNewTask(context, info, null);
	}
}
