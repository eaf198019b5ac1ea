/*
 * Lets the user type a short wallpaper request and submit it. onCreateView inflates the layout
 * with bindView, wraps it under a titled container with addChildView and then styles the input
 * box. On submit the text is checked for being empty and for its length before
 * API_ServiceHome.suggestion sends it; success closes the hosting activity and failure shows the
 * returned error description.
 */
package com.quateno.activity.wallpager;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.quateno.activity.FG_BtBase;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.utils.Utils_Event;
import com.briveno.cxdtbz.R;

public class FG_WallGuestion extends FG_BtBase {

	/**
	 * Filled by FG_WallGuestion_ViewBinding when the layout is bound; used both for styling and
	 * for reading the input.
	 */
	@BindView(R.id.et_feedback)
	EditText mEtFeedback;
	@BindView(R.id.tv_submit)
	TextView mTvSubmit;
	// 提交意见


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View viewParent = bindView(R.layout.fg_wall_feedback, container);
		String title = getResources().getString(R.string.feedback_hint_13);
		View view = addChildView(viewParent, title);
		initView();
		return view;

	}

	/**
	 * Replaces the input's background with a rectangular GradientDrawable that Utils_Shape builds
	 * from two palette colors.
	 */
	private void initView() {
		GradientDrawable backGroundDrawable = Utils_Shape.getGradientDrawable(getActivity(),
				Utils_Shape.ShapeType.RECTANGLE,
				getResources().getColor(R.color.color_05),
				getResources().getColor(R.color.color_04), 1, 5
		);
		mEtFeedback.setBackgroundDrawable(backGroundDrawable);
	}


	@OnClick({R.id.tv_submit})
	public void onClick() {
		// The event is logged on every tap before validation, so rejected submissions are counted
		// too.
		Utils_Event.onEvent("fill_in_the_desired_wallpaper_submit");

		String content = mEtFeedback.getText().toString();
		if (TextUtils.isEmpty(content)) {
			// 提交的内容不能为空
			ToastUtil.toast(SApplication.getContext(),
					getResources().getString(R.string.feedback_hint_7));
			return;
		}

		// The limit counts UTF-16 chars as String.length does; 65 characters, for example, shows
		// feedback_hint_14 and sends nothing.
		if (content.length() > 64) {
			ToastUtil.toast(SApplication.getContext(),
					getResources().getString(R.string.feedback_hint_14));
			return;
		}
		// The request goes out only after both checks pass; on failure the typed text stays in
		// place for another try.
		API_ServiceHome.suggestion(getActivity(), content, "",
				new ProgressSubscriber(getActivity(), true) {
					@Override
					protected void _onNext(Object o) {
						// 提交成功
						ToastUtil.toast(SApplication.getContext(),
								getResources().getString(R.string.feedback_hint_10));
						finishActivity();
					}

					@Override
					protected void _onError(BN_Exception bn_error) {
						ToastUtil.toast(SApplication.getContext(), bn_error.getErrorDesc());
					}
				}, false, mLifeCycleEvents);

	}
}
