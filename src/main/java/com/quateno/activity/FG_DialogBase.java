/*
 * Dialog fragment that wraps its dialog window's callback so that each finger lift on the window
 * posts a touch event through the default event dispatcher. The wrapper then passes the event to
 * the original callback, so the dialog keeps its normal touch handling.
 */
package com.quateno.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.util_common.eventtype.ET_WindowTouch;
import com.common.android.library_common.util_ui.WindowCallbackWrapper;

import app.events.bus.EventDispatcher;

public class FG_DialogBase extends DialogFragment {

	@Override
	public @NonNull
	Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		Window window = dialog.getWindow();
		// Wrapping the current callback instead of replacing it keeps the dialog's own dispatch
		// working.
		window.setCallback(new WindowCallbackWrapper(window.getCallback()) {

			@Override public boolean dispatchTouchEvent(MotionEvent event) {
				// getAction is compared unmasked, so a secondary finger's pointer-up does not
				// match ACTION_UP and posts nothing.
				final int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {

				} else if (action == MotionEvent.ACTION_UP) {
					// notify listeners that the dialog window was touched
					EventDispatcher.getDefault().post(new ET_WindowTouch(ET_WindowTouch.TASK_TOUCH_WINDOW));
				}
				// Posting does not consume the touch; the original callback's result is returned.
				return super.dispatchTouchEvent(event);
			}
		});
		return dialog;
	}
}
