/*
 * Shows a full-screen progress dialog for a wallpaper download or wallpaper-set action that the
 * user cannot cancel. onCreateDialog inflates the layout and keeps its three views,
 * onActivityCreated reads the createBundle arguments and starts the looping GIF, and callers then
 * push text through updateDownload and one of the two completion methods. Every automatic close
 * goes through mHandler's MSG_DISMISS message: it is posted 30 seconds after creation as a
 * fallback and 2 seconds after completion, and onDismiss removes any still pending. The complete
 * flag, set only by the completion methods, decides whether a tap closes the dialog early.
 */
package com.quateno.activity.wallpager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.fragment.utils.FinalData;
import com.quateno.utils.Utils_Event;
import com.briveno.cxdtbz.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class FG_ProgressViewShow extends DialogFragment {

	protected TextView tv_load;
	protected TextView tv_desc;
	protected ImageView iv_rotate;
	/**
	 * When true in the arguments, the dialog skips the progress state and goes straight to the
	 * set-complete view.
	 */
	protected boolean setComplete;
	/**
	 * Set by either completion method; until then taps on the content are ignored.
	 */
	protected boolean complete;
	/**
	 * Picks which source value is logged with the set-complete event.
	 */
	protected boolean dynmaic;
	protected String categoryName;

	protected GifDrawable gifDrawable = null;

	protected static final int MSG_DISMISS = 136;

	/**
	 * Fallback delay in milliseconds (30 seconds) after which the dialog closes even if no
	 * completion call arrives.
	 */
	protected static final int MSG_DISMISS_TIME = 30000;

	/**
	 * The keys must match those read back in onActivityCreated; b becomes setComplete and d
	 * becomes dynmaic.
	 */
	public static Bundle createBundle(boolean b, boolean d, String name) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("setComplete", b);
		bundle.putBoolean("dynmaic", d);
		bundle.putString("categoryName", name);
		return bundle;
	}

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that creates the
	 * fragment, so the delayed dismiss runs on that thread.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case MSG_DISMISS:
				// dismissAllowingStateLoss lets a delayed dismiss run even after the host has
				// saved its state, where plain dismiss would throw.
				dismissAllowingStateLoss();

				break;
			}
		}
	};


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (window != null) {
			window.getDecorView().setPadding(0, 0, 0, 0);
			// The transparent background, zero decor padding and MATCH_PARENT size together let
			// the layout cover the whole screen.
			window.setBackgroundDrawable(new ColorDrawable(0));
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
			attributes.gravity = Gravity.CENTER;
			attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
			// From Android P on, the window also extends into a display cutout on the short edges.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			}
			window.setAttributes(attributes);
		}
		View contentView =
		LayoutInflater.from(getContext()).inflate(R.layout.fg_progress_download_dialog, null);
		iv_rotate = contentView.findViewById(R.id.iv_rotate);
		tv_load = contentView.findViewById(R.id.tv_load);
		tv_desc = contentView.findViewById(R.id.tv_desc);
		// The pending timed dismiss is removed first so it does not fire again after this manual
		// close.
		contentView.setOnClickListener(v -> {
			if (complete) {
				mHandler.removeMessages(MSG_DISMISS);
				dismissAllowingStateLoss();
			}
		});

		dialog.setContentView(contentView);
		// Neither back nor outside touches cancel the dialog; the key listener below also consumes
		// the back press on key down.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					return true;
				}
				return false;
			}
		});
		// Fallback so the dialog still closes 30 seconds after creation if no completion method is
		// ever called.
		mHandler.sendEmptyMessageDelayed(MSG_DISMISS, MSG_DISMISS_TIME);
		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle extra = getArguments();
		if (null != extra) {
			// Missing keys default to false and an empty string, so a fragment without arguments
			// shows plain progress.
			setComplete = extra.getBoolean("setComplete", false);
			dynmaic = extra.getBoolean("dynmaic", false);
			categoryName = extra.getString("categoryName", "");
		}
		tv_load.setText("0%");
		try {
			// If the GIF cannot be loaded, the error is printed and the dialog carries on without
			// animation; onDismiss checks gifDrawable for null for this case.
			gifDrawable = new GifDrawable(getResources(), R.drawable.load);
			iv_rotate.setVisibility(View.VISIBLE);
			iv_rotate.setImageDrawable(gifDrawable);
			gifDrawable.setSpeed(0.8f);
			// Playback runs at 0.8 speed and repeats at most 30 * 60 = 1800 times.
			gifDrawable.setLoopCount(30 * 60);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// In set-complete mode the completion view and its 2-second dismiss are scheduled right
		// away, so no download progress is ever shown.
		if (setComplete) {
			updatComplete();
			mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 2 * 1000);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Pending dismiss messages are dropped so none can act on this fragment after it has
		// closed.
		if (mHandler != null) {
			mHandler.removeMessages(MSG_DISMISS);
		}
		if (gifDrawable != null) {
			gifDrawable.pause();
			gifDrawable.stop();
		}
	}

	/**
	 * Shows the given text as-is, for example "42%", at 36sp; calls made before onCreateDialog has
	 * found the views are ignored.
	 */
	public void updateDownload(String progress) {
		if (tv_load != null) {
			tv_load.setVisibility(View.VISIBLE);
			tv_desc.setVisibility(View.VISIBLE);
			tv_load.setText(progress);
			tv_load.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);

		}
	}

	/**
	 * The parameters, not the fields read from the arguments, choose the logged source and
	 * category; the 2-second dismiss and the event are sent even when the views do not exist yet.
	 */
	public void updateDownloadComplete(boolean dynmaic, String categoryName) {
		complete = true;
		if (tv_load != null) {
			iv_rotate.setImageResource(R.drawable.icon_download_complete);
			tv_load.setText(getResources().getString(R.string.download_complete));
			tv_load.setVisibility(View.VISIBLE);
			tv_desc.setVisibility(View.GONE);
			tv_load.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
		mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 2 * 1000);
		Utils_Event.onEventWithSource("details_page_download_successful",
				dynmaic ? FinalData.DYMAIC_SOURCE : FinalData.STATIC_SOURCE, categoryName);
	}


	/**
	 * Works like updateDownloadComplete but shows the set-complete text, logs the set-wallpaper
	 * event and takes source and category from the argument fields.
	 */
	public void updatComplete() {
		complete = true;
		if (tv_load != null) {
			iv_rotate.setImageResource(R.drawable.icon_download_complete);
			tv_load.setText(getResources().getString(R.string.set_complete));
			tv_load.setVisibility(View.VISIBLE);
			tv_desc.setVisibility(View.GONE);
			tv_load.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

		}
		mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 2 * 1000);
		Utils_Event.onEventWithSource("details_page_set_wallpaper_successful",
				dynmaic ? FinalData.DYMAIC_SOURCE : FinalData.STATIC_SOURCE, categoryName);

	}

}
