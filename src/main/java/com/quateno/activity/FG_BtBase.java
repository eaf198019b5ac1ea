/*
 * Base fragment for the app's pages. It reads the identity of the page that opened it from the
 * arguments and gives each instance its own random identity. It styles the status bar when the
 * view is created, emits a RESUME lifecycle event, and can return to the home activity.
 */
package com.quateno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.common.android.library_common.fragment.FG_BtCommonBase;
import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.briveno.cxdtbz.R;

import java.util.UUID;

public class FG_BtBase extends FG_BtCommonBase {

	/**
	 * Argument key under which the opening page passes its identity.
	 */
	protected static String FROM_PAGE_IDENTITY = "fromPageIdentity";

	/**
	 * Random per instance. Another page can pass this value under FROM_PAGE_IDENTITY to mark
	 * itself as the opener.
	 */
	protected int currentPageIdentity = UUID.randomUUID().hashCode();
	
	/**
	 * Stays 0 when there are no arguments or the key is absent.
	 */
	protected int fromPageIdentity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setMonSdkUsingReason(false);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			fromPageIdentity = bundle.getInt(FROM_PAGE_IDENTITY, 0);
		}
		
		// Status bar and navigation bar colour, dark status text, and system-window padding are
		// applied to the host activity every time a view is created.
		ImmersionBar.with(getActivity()).barColorInt(ContextCompat.getColor(getActivity(), R.color.color_05)).statusBarDarkFont(true, 0.5f).fitsSystemWindows(true).init();

		return view;
	}

	@Override
	public void onResume() {
		// RESUME is pushed to the lifecycle subject before the parent's onResume runs.
		mLifeCycleEvents.onNext(ContextLifeCycleEvent.RESUME);
		super.onResume();
	}

	public void skipHome(){
		Intent it = new Intent(getActivity(), AC_Main_New.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running home activity and closes everything above it
		// instead of stacking a new copy.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		it.putExtra("is_back_to_home", true);
		startActivity(it);
	}
}
