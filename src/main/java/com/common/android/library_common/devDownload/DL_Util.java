package com.common.android.library_common.devDownload;

import android.content.Context;

import java.io.File;

//下载路径与添加下载
public class DL_Util {
	/** Default download directory, set by InitPath. */
	public static String FILE_PATH;

	//初始化默认下载路径
	public static void InitPath(Context context) {
		// FILE_PATH stays null until this has run.
		FILE_PATH = initPath(context, "download");
	}

	/**
	 * Directory for downloads of one kind: the app's external files directory (no storage
	 * permission needed), or its internal files directory when there is no external storage.
	 */
	public static String initPath(Context context, String dirName) {
		// getExternalFilesDir returns null when external storage is not available.
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File dir = new File(base, dirName);
		if (!dir.exists()) {
			// The result of mkdirs is not checked here; DownloadHelper checks the directory again
			// before downloading.
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Downloads url into path as "<hex of url.hashCode()>.<fileType>"; progress and completion go
	 * to the DownloadManager handlers with extraVal as the task's extra value.
	 */
	public static void addDLFile(Context context, String url, String fileType, String path, int extraVal) {
		DLFileInfo info = new DLFileInfo();
		info.setFileUrl(url);
		info.setFileType(fileType);
		info.setFilePath(path);
		info.setFileName(getFileName(url, fileType));
		info.setExtraVal(String.valueOf(extraVal));
		DownloadHelper.addNewTask(context, info, null);
	}

	public static String getFileName(String url, String fileType) {
		// The same url always gives the same name. String.valueOf turns a null url into "null",
		// and a hash of -1 gives "ffffffff.<fileType>".
		return Integer.toHexString(String.valueOf(url).hashCode()) + "." + fileType;
	}
}
