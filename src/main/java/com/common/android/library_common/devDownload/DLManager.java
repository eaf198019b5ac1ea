package com.common.android.library_common.devDownload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//下载管理(DLMessage 版): the same downloads as DownloadManager, reported with a DLMessage in
//msg.obj and the same what values (36864 progress, 36865 success, 36872 failed)
public class DLManager {
	private static DLManager instance;
	private static final List<Handler> handlers = new CopyOnWriteArrayList<>();

	private DLManager() {
	}

	public static synchronized DLManager getInstance(Context context) {
		if (instance == null) {
			instance = new DLManager();
		}
		return instance;
	}

	public void addHandler(Handler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	static void dispatch(int what, DLMessage message) {
		for (Handler handler : handlers) {
			Message msg = Message.obtain(handler, what, message);
			msg.arg1 = (int) message.getProgress();
			handler.sendMessage(msg);
		}
	}
}
