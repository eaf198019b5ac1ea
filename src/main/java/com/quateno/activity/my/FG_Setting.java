/*
 * Builds the about screen: once the base class has built the shared page frame, it fills in the
 * app name and a version line formatted from the version name the package manager reports.
 */
package com.quateno.activity.my;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quateno.activity.FG_BtBase;
import com.briveno.cxdtbz.R;

/**
 * About page (drawer "关于我们"): the app icon, its name and the installed version.
 */
public class FG_Setting extends FG_BtBase {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View viewParent = bindView(R.layout.fg_setting, container);
		View view = addChildView(viewParent, getResources().getString(R.string.about_us_title));
		TextView tv_app_name = viewParent.findViewById(R.id.tv_app_name);
		TextView tv_version = viewParent.findViewById(R.id.tv_version);
		tv_app_name.setText(R.string.app_name);
		tv_version.setText(getResources().getString(R.string.about_version_fmt, getVersionName()));
		return view;
	}

	private String getVersionName() {
		try {
			// Reads this app's own package info with no flags. A missing package and a null
			// versionName both give an empty string, so the version line is formatted with empty
			// text rather than null.
			PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
