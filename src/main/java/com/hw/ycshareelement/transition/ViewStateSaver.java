package com.hw.ycshareelement.transition;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 保存共享元素view在进入/离开时的状态. This base saves nothing; a subclass writes what its
 * view needs into the given bundle. Travels with ShareElementInfo, so it is Parcelable.
 */
public class ViewStateSaver implements Parcelable {

	public ViewStateSaver() {
	}

	/**
	 * Nothing is read here, to match writeToParcel, which writes nothing. A subclass must read its
	 * fields in the order it writes them.
	 */
	protected ViewStateSaver(Parcel in) {
	}

	/**
	 * Writes the state of the view into state.
	 */
	protected void saveViewState(View view, Bundle state) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	/**
	 * This creator always builds the base class, so a subclass with state needs its own CREATOR.
	 */
	public static final Creator<ViewStateSaver> CREATOR = new Creator<ViewStateSaver>() {
		@Override
		public ViewStateSaver createFromParcel(Parcel in) {
			return new ViewStateSaver(in);
		}

		@Override
		public ViewStateSaver[] newArray(int size) {
			return new ViewStateSaver[size];
		}
	};
}
