/*
 * Keeps per-thread download positions in a key-value store named APP_UPDATE. update writes each
 * position under the download path followed by the thread id. getData later collects the entries
 * whose keys contain the path, so positions written by update for that path come back keyed as
 * path plus thread id.
 */
package com.quateno.upgrade;

import android.content.Context;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.Utils_SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FileService {

	private DBOpenHelper openHelper;

	public FileService(Context context) {
		openHelper = new DBOpenHelper(context);
	}

	/**
	 * 获取特定URI的每条线程已经下载的文件长度
	 */
	public Map<String, Integer> getData(String path) {
      Utils_SharedPreferences updateSp=new Utils_SharedPreferences(SApplication.getContext(), "APP_UPDATE");
      Map<String, Integer> map=new HashMap<String,Integer>();
			Map<String, Integer> data = (Map<String, Integer>) updateSp.getAll();
			Set<String> set = (Set<String>) data.keySet();
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				// This is a substring match: for path "a/x.apk", the keys "a/x.apk1" and
				// "a/x.apk2" both match, and so would any other key containing that path.
				if (key.contains(path) ) {
					map.put(key, data.get(key));
				}
				
			}
		return map;
	}

	/**
	 * 保存每条线程已经下载的文件长度
	 */
	public void save(String path, Map<String, Integer> map) {
		Utils_SharedPreferences updateSp=new Utils_SharedPreferences(SApplication.getContext(), "APP_UPDATE");
		Set<Map.Entry<String, Integer>> sets= map.entrySet();
		for (Map.Entry<String, Integer> entry :sets) 
			  updateSp.put(entry.getKey(), entry.getValue());
	}

	/**
	 * 实时更新每条线程已经下载的文件长度
	 */
	public void update(String path, int threadId, int pos) {
		Utils_SharedPreferences updateSp=new Utils_SharedPreferences(SApplication.getContext(), "APP_UPDATE");
		// The key is plain string concatenation, so path "u" with threadId 1 gives "u1", and each
		// call overwrites the previous position for that thread.
		updateSp.put(path+threadId,pos);
	}

	/**
	 * 当文件下载完成后，删除对应的下载记录
	 */
	public void delete(String path) {
		Utils_SharedPreferences updateSp=new Utils_SharedPreferences(SApplication.getContext(), "APP_UPDATE");
		updateSp.clear();
	}
}
