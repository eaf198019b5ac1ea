package com.common.android.library_common.devDownload;

//下载消息: what DLManager handlers get in msg.obj
public class DLMessage {
	private final DLFileInfo fileInfo;
	private final long progress;

	public DLMessage(DLFileInfo fileInfo, long progress) {
		this.fileInfo = fileInfo;
		this.progress = progress;
	}

	public DLFileInfo getFileInfo() {
		return fileInfo;
	}

	/** 0..100 */
	public long getProgress() {
		return progress;
	}
}
