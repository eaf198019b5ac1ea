/*
 * Base activity that registers itself with EventBus for its whole lifetime and passes every
 * onActivityResult call on to each listener added through setOnActivityForResultListener.
 */
package com.quateno.activity;

import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.quateno.bean.eventtypes.ET_AC_Main_Base;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AC_Main_Base extends AC_Base {

	/**
	 * Listeners in the order they were added. Nothing in this class removes them.
	 */
	protected List<OnActivityForResultListener> mOnActivityForResultListeners = new ArrayList<OnActivityForResultListener>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy.
		EventType.registerEventBus(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ET_AC_Main_Base et) {
		
	}
	
	@Override
	protected void onDestroy() {
		EventType.unRegisterEventBus(this);
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null entries are skipped. Every other listener receives every result, whatever the
		// request code.
		for (OnActivityForResultListener listener : mOnActivityForResultListeners) {
			if (listener != null) {
				listener.activityForResultHandler(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void setOnActivityForResultListener(
			OnActivityForResultListener _OnActivityForResultListener) {
		// Duplicates are not checked, so a listener added twice is called twice for each result.
		mOnActivityForResultListeners.add(_OnActivityForResultListener);
	}
	
}
