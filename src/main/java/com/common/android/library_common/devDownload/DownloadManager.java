package com.common.android.library_common.devDownload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

//下载管理: runs the downloads on background threads and sends their progress to the handlers
public class DownloadManager {
	/** msg.what of a progress message; msg.obj is the DownloadTask, msg.arg1 its percent. */
	public static final int MSG_DOWNLOAD_PROGRESS = 36864;
	/** msg.what when the file is complete; msg.obj is the DownloadTask. */
	public static final int MSG_DOWNLOAD_SUCCESS = 36865;
	/** msg.what when the download failed; msg.obj is the DownloadTask. */
	public static final int MSG_DOWNLOAD_FAILED = 36872;

	/**
	 * This counts tasks that are queued as well as running; the pool runs at most 3 at a time.
	 */
	public static final int MAX_TASK_COUNT = 5;

	private static DownloadManager instance;

	/**
	 * Handlers may be added or removed while sendMessage iterates on a download thread.
	 */
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final AtomicInteger runningCount = new AtomicInteger();
	private final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.build();

	private DownloadManager() {
	}

	/**
	 * The context is not used. Synchronization keeps two threads from creating two instances.
	 */
	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	/** Every registered handler gets the messages of every task; a handler is kept once. */
	public void addHandler(Handler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	public int getRunningCount() {
		return runningCount.get();
	}

	public DownloadTask addTask(DLFileInfo info) {
		DownloadTask task = new DownloadTask(this, info);
		// The count goes up before execute, so taskEnded on a fast task never runs first and makes
		// it negative.
		runningCount.incrementAndGet();
		executor.execute(task);
		return task;
	}

	OkHttpClient getClient() {
		return client;
	}

	void taskEnded() {
		runningCount.decrementAndGet();
	}

	void sendMessage(int what, DownloadTask task) {
		for (Handler handler : handlers) {
			// A Message can be sent only once, so each handler gets its own.
			Message msg = Message.obtain(handler, what, task);
			// The cast drops any fraction, so 99.9 percent is reported as 99.
			msg.arg1 = (int) task.getDownloadPercent();
			handler.sendMessage(msg);
		}
	}
}
