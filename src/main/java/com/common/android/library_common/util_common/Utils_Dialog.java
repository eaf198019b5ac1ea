/*
 * Keeps at most one loading dialog in a static field. Every show first dismisses the current one,
 * then builds in code a dark rounded box with a spinner and an optional message, and stores and
 * shows it; dismessProgressDialog clears the field and closes the dialog. Shows are skipped for
 * any context that is not a running Activity. The back key always cancels; a touch outside does so
 * only for the Cancel variant, and a passed ProgressSubscriber is told of the cancel.
 */
package com.common.android.library_common.util_common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.android.library_common.http.ProgressSubscriber;

/**
 * The one loading dialog of the app: a new show replaces the dialog on screen.
 */
public class Utils_Dialog {

    /**
     * The dialog currently on screen, or null; show writes it and dismessProgressDialog clears it.
     */
    private static Dialog sProgressDialog;

    public static void showProgressDialog(Context context) {
        // An empty message shows the spinner alone.
        showProgressDialog(context, "");
    }

    public static void showProgressDialog(Context context, String message) {
        show(context, message, false, null);
    }

    /**
     * Cancelling the dialog (back key) cancels the subscriber's request.
     */
    public static void showProgressDialog(Context context, String message, final ProgressSubscriber subscriber) {
        show(context, message, false, subscriber);
    }

    /**
     * This one also closes on a touch outside.
     */
    public static void showProgressDialogCancel(Context context, String message) {
        show(context, message, true, null);
    }

    public static void dismessProgressDialog() {
        // The field is cleared before dismissing, so a failing dismiss cannot leave a stale dialog
        // behind.
        Dialog dialog = sProgressDialog;
        sProgressDialog = null;
        if (dialog == null) {
            return;
        }
        // Exceptions from checking or closing are printed and dropped.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void show(Context context, String message, boolean cancelOnTouchOutside,
                             final ProgressSubscriber subscriber) {
        // A dialog needs an Activity window; an application context or a finishing Activity gets
        // nothing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Closes the dialog already up, so two loading dialogs never stack.
        dismessProgressDialog();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha CC, about 80% opaque.
        bg.setColor(Color.parseColor("#CC000000"));
        // Sizes are dp times density; e.g. at density 3.0 the corners are 24 px and the padding 60
        // px.
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);
        content.setMinimumWidth((int) (100 * density));

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(0, (int) (10 * density), 0, 0);
            content.addView(tv);
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and no dimming leave only the rounded box visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        // Back-key cancel is always allowed; only touch-outside depends on the caller.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Only a cancel, not a plain dismiss, reaches the subscriber, so dismessProgressDialog
        // does not call onCancelProgress.
        if (subscriber != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    subscriber.onCancelProgress();
                }
            });
        }
        // Stored before show so that a failed show can clear it again.
        sProgressDialog = dialog;
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            sProgressDialog = null;
        }
    }
}
