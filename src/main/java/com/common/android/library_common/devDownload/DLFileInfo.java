/*
 * Describes one download. DL_Util.addDLFile fills it and hands it to DownloadHelper.addNewTask,
 * which needs a url and a writable directory before DownloadManager gets the task.
 */
package com.common.android.library_common.devDownload;

import java.io.Serializable;

//下载文件信息
public class DLFileInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized objects readable after compatible changes to the fields.
	 */
	private static final long serialVersionUID = 1L;

	private String fileUrl;
	private String filePath;
	/**
	 * DL_Util builds this as the hex of the url's hashCode, a dot and fileType.
	 */
	private String fileName;
	private String fileType;
	/**
	 * Kept as text; addDLFile stores its int with String.valueOf, e.g. 7 becomes "7".
	 */
	private String extraVal;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/** Directory the file is written to. */
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/** Caller's value that tells its own downloads apart. */
	public String getExtraVal() {
		return extraVal;
	}

	public void setExtraVal(String extraVal) {
		this.extraVal = extraVal;
	}
}
