/*
 * Runs one download on an executor thread of DownloadManager and reports it through the manager's
 * handlers. run() either accepts a non-empty file already at the target path or calls download(),
 * which streams the HTTP body into a ".tmp" file beside the target and renames it into place once
 * complete. Progress fields are volatile because handlers read them from other threads through the
 * messages. On success the handlers get PROGRESS at 100 and then SUCCESS; on any exception they
 * get FAILED. In both cases the manager's running count is decremented last.
 */
package com.common.android.library_common.devDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

//一个下载任务: fetches the file over HTTP into filePath/fileName
public class DownloadTask implements Runnable {
	private final DownloadManager manager;
	private final DLFileInfo info;
	/**
	 * Whole percent, 0 to 100; set to 100 only in run(), after the file is in place.
	 */
	private volatile long downloadPercent;
	private volatile long downloadSize;
	private volatile long totalSize;

	DownloadTask(DownloadManager manager, DLFileInfo info) {
		this.manager = manager;
		this.info = info;
	}

	public DLFileInfo getDLFileInfo() {
		return info;
	}

	/** 0..100 */
	public long getDownloadPercent() {
		return downloadPercent;
	}

	@Override
	public void run() {
		try {
			File file = new File(info.getFilePath(), info.getFileName());
			if (file.exists() && file.length() > 0) {
				// The name comes from the URL, so an existing file is this download done before.
				totalSize = downloadSize = file.length();
			} else {
				download(file);
			}
			downloadPercent = 100;
			manager.sendMessage(DownloadManager.MSG_DOWNLOAD_PROGRESS, this);
			manager.sendMessage(DownloadManager.MSG_DOWNLOAD_SUCCESS, this);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including NoMemoryException and a failed rename, ends here, so a task
			// sends exactly one of SUCCESS or FAILED.
			manager.sendMessage(DownloadManager.MSG_DOWNLOAD_FAILED, this);
		} finally {
			// Runs on every outcome, so the count raised in addTask always comes back down.
			manager.taskEnded();
		}
	}

	private void download(File file) throws IOException, NoMemoryException {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// Bytes go to the ".tmp" file first, so a download cut off midway never leaves a partial
		// file under the real name.
		File tmp = new File(file.getPath() + ".tmp");
		Request request = new Request.Builder().url(info.getFileUrl()).build();
		try (Response response = manager.getClient().newCall(request).execute()) {
			if (!response.isSuccessful() || response.body() == null) {
				throw new IOException("HTTP " + response.code() + " for " + info.getFileUrl());
			}
			ResponseBody body = response.body();
			// contentLength() is -1 when the length is unknown; then the space check and all
			// progress messages are skipped.
			totalSize = body.contentLength();
			// A usable-space reading of 0 is not trusted and does not stop the download.
			if (totalSize > 0 && dir != null && dir.getUsableSpace() > 0 && dir.getUsableSpace() < totalSize) {
				throw new NoMemoryException("not enough space for " + info.getFileName());
			}
			long lastPercent = -1;
			byte[] buffer = new byte[8192];
			try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					downloadSize += len;
					if (totalSize > 0) {
						// Integer percent, for example 24576 of 200000 bytes gives 12; a message
						// goes out only when the value changes.
						long percent = downloadSize * 100 / totalSize;
						// 100 is sent once the file is in place
						if (percent != lastPercent && percent < 100) {
							lastPercent = percent;
							downloadPercent = percent;
							manager.sendMessage(DownloadManager.MSG_DOWNLOAD_PROGRESS, this);
						}
					}
				}
			}
		}
		// The old target is removed before the rename.
		if (file.exists()) {
			file.delete();
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("cannot move " + tmp + " to " + file);
		}
	}
}
