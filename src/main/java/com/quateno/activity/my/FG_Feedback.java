package com.quateno.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.quateno.activity.FG_BtBase;
import com.quateno.api.home.API_ServiceHome;
import com.briveno.cxdtbz.R;

/**
 * Feedback page (drawer "意见反馈" and the end of a wallpaper list): the user writes an opinion and,
 * if wanted, a contact, and sends both to the server.
 */
public class FG_Feedback extends FG_BtBase {

	/**
	 * Set in onCreateView and read by submit, which only the submit button calls.
	 */
	EditText mEtFeedback;
	EditText mEtContact;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View viewParent = bindView(R.layout.fg_feedback, container);
		// The returned view is the wrapper with the title, not the bound layout.
		View view = addChildView(viewParent, getResources().getString(R.string.feedback_title));
		// The fields come from the bound layout, which sits inside the wrapper returned below.
		mEtFeedback = viewParent.findViewById(R.id.et_feedback);
		mEtContact = viewParent.findViewById(R.id.et_contact);
		viewParent.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		return view;
	}

	private void submit() {
		// Trimmed first, so text of only spaces counts as empty and no request is sent.
		String content = mEtFeedback.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			// 提交的内容不能为空
			ToastUtil.toast(SApplication.getContext(),
					getResources().getString(R.string.feedback_hint_7));
			return;
		}
		// The contact is optional; an empty one is sent as an empty string.
		String contact = mEtContact.getText().toString().trim();
		// The page closes only on success. On error it stays open with the text kept so the user
		// can retry.
		API_ServiceHome.suggestion(getActivity(), content, contact,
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
						// The error text is shown as given, and the typed text stays in the
						// fields.
						ToastUtil.toast(SApplication.getContext(), bn_error.getErrorDesc());
					}
				}, false, mLifeCycleEvents);
	}
}
