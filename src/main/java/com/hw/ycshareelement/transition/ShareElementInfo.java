/*
 * Parcelable holder for data carried through a shared-element transition. Each constructor tags
 * the given view with the instance under R.id.share_element_info, so getShareElementInfo can later
 * recover it from that view. saveEnterState and saveExitState hand the view to an optional
 * ViewStateSaver, which writes into the enter or exit bundle. writeToParcel and the Parcel
 * constructor move every field except the view, in the same order, so a copy rebuilt from a parcel
 * has a null view.
 */
package com.hw.ycshareelement.transition;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hw.ycshareelement.R;

/**
 * 共享元素动画跳转时使用的信息，可序列化，并以tag的形式绑定到view上
 */
public class ShareElementInfo<T extends Parcelable> implements Parcelable {

	protected Parcelable extraParcelable;
	protected T sharedData;

	/**
	 * Stored in the parcel as a single byte, 1 for true and 0 for false.
	 */
	protected boolean finished;//返回已完毕

	//进入和离开时保存的状态信息
	protected Bundle enterState = new Bundle();
	protected Bundle exitState = new Bundle();

	//view不参与序列化
	protected transient View view;
	/**
	 * May be null, and then both save methods leave the bundles unchanged.
	 */
	protected ViewStateSaver viewStateSaver;


	public ShareElementInfo(@NonNull View view) {
		this(view, null, null);
	}

	public ShareElementInfo(@NonNull View view, @Nullable T sharedData) {
		this(view, sharedData, null);
	}

	public ShareElementInfo(@NonNull View view, ViewStateSaver viewStateSaver) {
		this(view, null, viewStateSaver);
	}

	public ShareElementInfo(@NonNull View view, @Nullable T sharedData, ViewStateSaver viewStateSaver) {
		this.view = view;
		this.sharedData = sharedData;
		// Tagging here replaces any info already bound to this view, so the newest instance wins.
		view.setTag(R.id.share_element_info, this);
		this.viewStateSaver = viewStateSaver;
	}

	/**
	 * Reads must follow the write order exactly: extra parcelable, shared data, finished byte,
	 * enter bundle, exit bundle, saver.
	 */
	protected ShareElementInfo(Parcel in) {
		extraParcelable = in.readParcelable(ShareElementInfo.class.getClassLoader());
		sharedData = in.readParcelable(ShareElementInfo.class.getClassLoader());
		// Any nonzero byte counts as finished.
		finished = in.readByte() != 0;
		enterState = in.readBundle();
		exitState = in.readBundle();
		viewStateSaver = in.readParcelable(ViewStateSaver.class.getClassLoader());
	}

	public static void bindToView(View view, ShareElementInfo shareElementInfo) {
		if (view == null)
			return;
		// Passing null info sets the tag to null, so a later getShareElementInfo on this view
		// returns null.
		view.setTag(R.id.share_element_info, shareElementInfo);
	}

	public static ShareElementInfo getShareElementInfo(View view) {
		if (view == null)
			return null;

		Object data = view.getTag(R.id.share_element_info);
		// A tag of another type under this id is treated as absent rather than cast.
		if (data instanceof ShareElementInfo) {
			return (ShareElementInfo) data;
		}

		return null;
	}

	public void setEnterState(Bundle enterState) {
		this.enterState = enterState;
	}

	public Bundle getEnterState() {
		return enterState;
	}

	public Parcelable getExtraParcelable() {
		return extraParcelable;
	}

	public void setExtraParcelable(Parcelable extraParcelable) {
		this.extraParcelable = extraParcelable;
	}

	public Bundle getExitState() {
		return exitState;
	}

	public void setExitState(Bundle exitState) {
		this.exitState = exitState;
	}

	public View getView() {
		return view;
	}

	public ViewStateSaver getViewStateSaver() {
		return viewStateSaver;
	}

	public static final Creator<ShareElementInfo> CREATOR = new Creator<ShareElementInfo>() {
		@Override
		public ShareElementInfo createFromParcel(Parcel in) {
			return new ShareElementInfo(in);
		}

		@Override
		public ShareElementInfo[] newArray(int size) {
			return new ShareElementInfo[size];
		}
	};

	public T getSharedData() {
		return sharedData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(extraParcelable, flags);
		dest.writeParcelable(sharedData, flags);
		dest.writeByte((byte) (finished ? 1 : 0));
		dest.writeBundle(enterState);
		dest.writeBundle(exitState);
		dest.writeParcelable(viewStateSaver, flags);
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	/**
	 * 保存进入时的状态信息
	 */
	public void saveEnterState(View view) {
		if (viewStateSaver != null) {
			// The saver writes into the existing enterState bundle, so a bundle replaced earlier
			// through setEnterState is the one filled.
			viewStateSaver.saveViewState(view, enterState);
		}
	}

	/**
	 * 保存离开前的状态信息
	 */
	public void saveExitState(View view) {
		if (viewStateSaver != null) {
			viewStateSaver.saveViewState(view, exitState);
		}
	}

}
